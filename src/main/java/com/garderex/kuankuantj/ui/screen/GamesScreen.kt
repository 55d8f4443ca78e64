/*
 * Shows the bundled games as cards. A tap hands Screen.WebGame, built from that game's id and
 * title, to onNavigate.
 */
package com.garderex.kuankuantj.ui.screen

import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import com.garderex.kuankuantj.navigation.Screen

/** The games bundled in assets/games: id (the file's name without .html), title, summary. */
private val games = listOf(
    Triple("tictactoe", "井字棋", "两人轮流落子，先连成一线者胜"),
    Triple("guess", "猜数字", "猜出 1 到 100 之间的整数，看看要猜几次"),
)

@Composable
fun GamesScreen(onNavigate: (Screen) -> Unit, onBack: () -> Unit) {
    CardListScreen(title = "游戏", onBack = onBack) {
        // Each Triple destructures in order as id, title, summary. Only title and summary reach
        // the card.
        items(games) { (gameId, title, summary) ->
            EntryCard(title, summary) { onNavigate(Screen.WebGame(gameId, title)) }
        }
    }
}
