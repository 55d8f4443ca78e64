/*
 * Robolectric UI tests that start MainActivity and drive the Compose tree by visible text and the
 * back arrow's description. They check which screen shows, the order of list rows, the URL a
 * WebView loaded and the intent a tool card starts. The Cat Tree tests create files in the
 * emulated external storage before opening that screen, so its first listing sees them. Nodes are
 * found by exact text, so renaming a label or title breaks the test that taps it.
 */
package com.garderex.kuankuantj

import android.content.Intent
import android.graphics.Color
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.view.children
import java.io.File
import java.nio.file.Files
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Each job as a user does it: MainActivity starts AppNavigation, and the test taps its way through. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class AppTest {
    /**
     * Launches MainActivity before each test.
     */
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private val storage: File get() = Environment.getExternalStorageDirectory()

    private fun open(vararg texts: String) = texts.forEach { rule.onNodeWithText(it).performClick() }

    private fun back() = rule.onNodeWithContentDescription("返回").performClick()

    /**
     * Runs on the main thread once Compose is idle and goes through the dispatcher, as the system
     * back key does.
     */
    private fun systemBack() = rule.runOnIdle { rule.activity.onBackPressedDispatcher.onBackPressed() }

    private fun assertShown(vararg texts: String) = texts.forEach { rule.onNodeWithText(it).assertIsDisplayed() }

    /**
     * Compares the top edges of the rows. The list equals its own sorted copy only if the texts
     * appear on screen in the order given.
     */
    private fun assertTopToBottom(vararg texts: String) {
        val tops = texts.map { rule.onNodeWithText(it).fetchSemanticsNode().boundsInRoot.top }
        assertEquals(tops.sorted(), tops)
    }

    /**
     * Walks the views depth-first to the first WebView. Robolectric doesn't render the page, so
     * the URL last passed to loadUrl is what the tests check.
     */
    private fun loadedUrl(): String? {
        fun webView(view: View): WebView? =
            view as? WebView ?: (view as? ViewGroup)?.children?.firstNotNullOfOrNull(::webView)
        return shadowOf(webView(rule.activity.window.decorView)).lastLoadedUrl
    }

    @Test
    fun startsOnTheHomeScreenWithTheAppsResources() {
        val activity = rule.activity
        assertShown("Garderex", "游戏", "在线游戏", "知识库", "Cat Tree", "实用工具")
        assertEquals("Garderex", activity.getString(R.string.app_name))
        assertEquals(R.string.app_name, activity.applicationInfo.labelRes)
        assertEquals(R.mipmap.ic_launcher, activity.applicationInfo.icon)
        assertEquals(R.style.Theme_Garderex, activity.applicationInfo.theme)
        val launcher = activity.packageManager.getLaunchIntentForPackage(activity.packageName)!!
        assertEquals(MainActivity::class.java.name, launcher.component!!.className)
        // The status bar is expected to be transparent.
        assertEquals(Color.TRANSPARENT, activity.window.statusBarColor)
    }

    @Test
    fun homeCardsOpenTheirScreensAndBackPopsOneScreen() {
        // Each card maps to a text that only its screen shows. For Cat Tree that text is the bar
        // title, and the missing "Garderex" proves home was replaced.
        val shownBy = mapOf(
            "游戏" to "井字棋",
            "在线游戏" to "Slither.io",
            "知识库" to "Git 工作流最佳实践：从入门到团队协作",
            "Cat Tree" to "Cat Tree",
            "实用工具" to "KernelSU",
        )
        for ((card, shown) in shownBy) {
            open(card)
            assertShown(shown)
            rule.onNodeWithText("Garderex").assertDoesNotExist()
            back()
            assertShown("Garderex")
        }
        // The back arrow on a game returns to the games list, and system back does the same. A
        // third system back from home finishes the activity.
        open("游戏", "井字棋")
        back()
        assertShown("猜数字")
        open("井字棋")
        systemBack()
        assertShown("猜数字")
        systemBack()
        assertShown("Garderex")
        systemBack()
        assertTrue(rule.activity.isFinishing)
    }

    @Test
    fun knowledgeBaseListsItsArticlesAndOpensOne() {
        val titles = arrayOf(
            "一加 Ace 2V 解锁 Bootloader、Root 及救砖教程",
            "Cloudflare Workers 入门：构建无服务器 API",
            "Git 工作流最佳实践：从入门到团队协作",
            "Tailwind CSS 实战技巧：快速构建美观 UI",
        )
        open("知识库")
        // The articles must appear in this order.
        assertTopToBottom(*titles)
        open(titles[1])
        assertShown(titles[1])
        // The content is matched by substring because the article is much longer than this line.
        rule.onNode(hasText("Cloudflare Workers 是 Cloudflare 提供的无服务器计算平台", substring = true)).assertExists()
        back()
        assertShown(*titles)
        back()
        assertShown("Garderex")
    }

    @Test
    fun aGameCardPlaysThatBundledGame() {
        // The asset folder must hold exactly the two games the list names.
        assertEquals(listOf("guess.html", "tictactoe.html"), rule.activity.assets.list("games")!!.sorted())
        for ((title, gameId) in listOf("井字棋" to "tictactoe", "猜数字" to "guess")) {
            open("游戏", title)
            assertShown(title)
            // The games screen is replaced by the game, not left visible under it.
            rule.onNodeWithText("游戏").assertDoesNotExist()
            assertEquals("file:///android_asset/games/$gameId.html", loadedUrl())
            back()
            // The game goes back to the list and the list to home, so the next round's open("游戏")
            // finds the home card.
            back()
        }
    }

    @Test
    fun anOnlineGameCardOpensItInTheScreen() {
        open("在线游戏", "2048")
        rule.onNodeWithText("Slither.io").assertDoesNotExist()
        assertEquals("https://play2048.co/", loadedUrl())
        back()
        assertShown("Slither.io")
    }

    @Test
    fun catTreeOpensFoldersInPlaceAndShowsAFile() {
        // Written so the sort is visible: folders b/ and c/ come before a.txt, and inside b/ the
        // entries come as inner/, m.txt, z.txt, even though z.txt is written first.
        File(storage, "b/inner").mkdirs()
        File(storage, "c").mkdir()
        File(storage, "a.txt").writeText("top")
        File(storage, "b/z.txt").writeText("zed")
        File(storage, "b/m.txt").writeText("mid")
        open("Cat Tree")
        assertTopToBottom("b/", "c/", "a.txt")
        rule.onNodeWithText("inner/").assertDoesNotExist()
        open("b/")
        assertTopToBottom("b/", "inner/", "m.txt", "z.txt", "c/", "a.txt")
        open("z.txt")
        // The file's content is "zed".
        assertShown("zed")
        back()
        // Coming back from the file keeps b/ open.
        assertTopToBottom("b/", "inner/", "m.txt", "z.txt", "c/", "a.txt")
        // Tapping an open folder closes it.
        open("b/")
        rule.onNodeWithText("inner/").assertDoesNotExist()
    }

    @Test
    fun catTreeSaysWhatItCannotListOrRead() {
        File(storage, "gone").mkdir()
        // A link to a missing target is not a directory, so it is listed as a file, and reading it
        // fails.
        Files.createSymbolicLink(File(storage, "broken").toPath(), File(storage, "nowhere").toPath())
        // Exactly 64 * 1024 x's plus "tail". An exact match on the x's alone proves the tail was
        // cut.
        File(storage, "big.txt").writeText("x".repeat(64 * 1024) + "tail")
        open("Cat Tree")
        assertShown("gone/")
        // Deleted after the root was listed but before opening, so listing it returns null and
        // shows the error line.
        File(storage, "gone").delete()
        open("gone/")
        assertShown("（无法列出此文件夹的内容）")
        open("broken")
        rule.onNode(hasText("No such file or directory", substring = true)).assertExists()
        // Returns to the tree.
        back()
        open("big.txt")
        rule.onNodeWithText("x".repeat(64 * 1024)).assertExists()
    }

    @Test
    fun aToolCardOpensItsDownloadPageInTheBrowser() {
        open("实用工具", "Magisk")
        // Robolectric records the started activity instead of launching it.
        val intent = shadowOf(rule.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://github.com/topjohnwu/Magisk/releases", intent.dataString)
    }
}
