/*
 * Hosts the app's screen navigation as a back stack of Screen values held in Compose state,
 * starting from Screen.Home. Screens call navigateTo to push and goBack to pop, and the system
 * back button also pops while more than one entry remains. AppNavigation reads the top of the
 * stack and cross-fades to it, and ScreenContent maps each Screen to its composable.
 */
package com.garderex.kuankuantj

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.garderex.kuankuantj.navigation.Screen
import com.garderex.kuankuantj.ui.screen.CatTreeScreen
import com.garderex.kuankuantj.ui.screen.GamesScreen
import com.garderex.kuankuantj.ui.screen.HomeScreen
import com.garderex.kuankuantj.ui.screen.KnowledgeBaseScreen
import com.garderex.kuankuantj.ui.screen.OnlineGamesScreen
import com.garderex.kuankuantj.ui.screen.UtilitiesScreen
import com.garderex.kuankuantj.ui.screen.WebGameScreen

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            AppNavigation()
        }
    }
}

/**
 * Assigns a new list instead of changing the old one, so the state sees a new value and
 * recomposes. The same screen can be pushed more than once.
 */
private fun navigateTo(screenStack: MutableState<List<Screen>>, screen: Screen) {
    screenStack.value = screenStack.value + screen
}

// Pops the top screen, but never the root one.
private fun goBack(screenStack: MutableState<List<Screen>>) {
    if (screenStack.value.size > 1) {
        screenStack.value = screenStack.value.dropLast(1)
    }
}

@Composable
fun AppNavigation() {
    // Home is the root entry, and remember keeps the stack across recompositions.
    val screenStack = remember { mutableStateOf(listOf<Screen>(Screen.Home)) }
    val canGoBack = screenStack.value.size > 1

    // At the root this handler is off, so a back press there goes to the default handling instead
    // of being swallowed.
    BackHandler(enabled = canGoBack) {
        goBack(screenStack)
    }

    // last() cannot fail, because the stack starts with one entry and goBack never drops below
    // one.
    val currentScreen = screenStack.value.last()

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFF0A0A0A)),
        contentAlignment = Alignment.TopStart
    ) {
        Crossfade(
            targetState = currentScreen,
            animationSpec = tween(200),
        ) { screen ->
            ScreenContent(
                screen = screen,
                onNavigate = { navigateTo(screenStack, it) },
                onBack = { goBack(screenStack) },
            )
        }
    }
}

@Composable
fun ScreenContent(
    screen: Screen,
    onNavigate: (Screen) -> Unit,
    onBack: () -> Unit,
) {
    // Only Screen.WebGame carries data, its gameId and title. Home gets no onBack because it is
    // the root.
    when (screen) {
        is Screen.Home -> HomeScreen(onNavigate = onNavigate)
        is Screen.Games -> GamesScreen(onNavigate = onNavigate, onBack = onBack)
        is Screen.WebGame -> WebGameScreen(gameId = screen.gameId, title = screen.title, onBack = onBack)
        is Screen.OnlineGames -> OnlineGamesScreen(onBack = onBack)
        is Screen.KnowledgeBase -> KnowledgeBaseScreen(onBack = onBack)
        is Screen.CatTree -> CatTreeScreen(onBack = onBack)
        is Screen.Utilities -> UtilitiesScreen(onBack = onBack)
    }
}
