/*
 * Starts MainActivity under Robolectric, captures the first screen it draws and writes it out as a
 * PNG file.
 */
package com.garderex.kuankuantj

import android.graphics.Bitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onRoot
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app on Robolectric, its host here, and saves the screen that it opens on to
 * target/screen.png: `mvn -B test -Dtest=StartApp`. Not a test: the default run leaves it out.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StartApp {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun start() {
        // NATIVE graphics mode makes Robolectric draw real pixels, so the capture shows the screen
        // as rendered.
        val screen = rule.onRoot().captureToImage().asAndroidBitmap()
        // The path is relative to the working directory. PNG is lossless, and its compression
        // ignores the quality value of 100.
        File("target/screen.png").outputStream().use { screen.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
