/*
 * Lists three browser games and plays one inside the app through WebPage. The chosen game is kept
 * in this composable's own state, not as a Screen, so the bar's back arrow returns to the list and
 * not to home.
 */
package com.garderex.kuankuantj.ui.screen

import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

/** Free browser games: title, one-line summary, address. */
private val onlineGames = listOf(
    Triple("2048", "滑动合并相同的数字，拼出 2048", "https://play2048.co/"),
    Triple("Slither.io", "多人在线贪吃蛇，吃得越多身体越长", "https://slither.io/"),
    Triple("Agar.io", "多人在线细胞大作战，吞掉比你小的对手", "https://agar.io/"),
)

/** Switches between the game list and one game, as the knowledge base does with its articles. */
@Composable
fun OnlineGamesScreen(onBack: () -> Unit) {
    // null means the list is shown.
    var selectedGame by remember { mutableStateOf<Triple<String, String, String>?>(null) }
    // Copied to a local val so the delegated state can be smart-cast to non-null.
    val game = selectedGame
    if (game != null) {
        // Back here only clears the choice, so the list returns and the WebView leaves
        // composition.
        WebPage(title = game.first, url = game.third, onBack = { selectedGame = null })
    } else {
        // Back from the list calls onBack and leaves this screen.
        CardListScreen(title = "在线游戏", onBack = onBack) {
            // The whole Triple is kept as the choice: first is the title and third is the address
            // given to WebPage.
            items(onlineGames) { entry ->
                EntryCard(entry.first, entry.second) { selectedGame = entry }
            }
        }
    }
}
