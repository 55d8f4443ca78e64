#!/usr/bin/env bash
# Run by Maven (pom.xml) before compiling: puts the AndroidX libraries that maven-dependency-plugin
# copied to target/deps on the class path (target/classes), and has Debian's aapt build the
# resource apk that Robolectric loads (target/app.ap_, with the assets) and the libraries' R classes.
set -euo pipefail
cd target
rm -rf aar gen
mkdir -p aar gen classes
res=() packages=()
for file in deps/*; do
    name=$(basename "$file")
    case $name in
        *.jar) unzip -qo "$file" -d classes ;;
        *.aar)
            dir=aar/${name%.aar}
            unzip -qo "$file" -d "$dir"
            [ ! -f "$dir/classes.jar" ] || unzip -qo "$dir/classes.jar" -d classes
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
            [ ! -d "$dir/res" ] || res+=(-S "$dir/res") ;;
    esac
done
find classes -name module-info.class -delete

# aapt 10 knows API 29: it takes no <id name=".."/> and no attributes of API 31 (lStar,
# dataExtractionRules). Robolectric reads the manifest itself, with every attribute.
find aar -path '*/res/*' -name '*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/g' -e '/android:lStar/d' {} +
sed '/dataExtractionRules/d' ../src/main/AndroidManifest.xml > aar/AndroidManifest.xml
aapt package -f -m --auto-add-overlay -M aar/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
    -A ../src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    -F app.ap_ -J gen --extra-packages "$(IFS=:; echo "${packages[*]}")"
# The checked-in R.java is the app's R.
rm gen/com/garderex/kuankuantj/R.java
# androidx.core reads the index of the dropped lStar attribute under its android: name.
sed -i 's/^\( *public static final int ColorStateListItem_\)lStar\( *= *[0-9]*;\)/&\n\1android_lStar\2/' gen/androidx/core/R.java
javac -nowarn -d classes $(find gen -name R.java)
