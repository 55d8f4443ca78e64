/*
 * Names every screen the app can show; only WebGame carries data, the id and title that
 * GamesScreen passes for a bundled game.
 */
package com.garderex.kuankuantj.navigation

/** An entry of AppNavigation's back stack. Equal by value, so the Crossfade sees a change only when the screen does. */
sealed class Screen {
    data object Home : Screen()
    data object Games : Screen()
    data object OnlineGames : Screen()
    data object KnowledgeBase : Screen()
    data object CatTree : Screen()
    data object Utilities : Screen()
    data class WebGame(val gameId: String, val title: String) : Screen()
}
