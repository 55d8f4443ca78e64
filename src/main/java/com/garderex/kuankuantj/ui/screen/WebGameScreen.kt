package com.garderex.kuankuantj.ui.screen

import android.annotation.SuppressLint
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

/** Plays a game bundled in assets/games. */
@Composable
fun WebGameScreen(gameId: String, title: String, onBack: () -> Unit) {
    WebPage(title = title, url = "file:///android_asset/games/$gameId.html", onBack = onBack)
}

/** A web page under a bar with its title. JavaScript runs, and the page's links open in the view. */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun WebPage(title: String, url: String, onBack: () -> Unit) {
    // The bar's back calls onBack directly; the WebView's own page history is not consulted.
    Scaffold(topBar = { BackTopBar(title, onBack) }) { innerPadding ->
        AndroidView(
            factory = { context ->
                WebView(context).apply {
                    // The pages' scripts run only with this switched on.
                    settings.javaScriptEnabled = true
                    // With a client set, links are loaded inside this WebView and not handed to
                    // another app.
                    webViewClient = WebViewClient()
                    // factory runs once, when the view is created, and there is no update block. A
                    // url that changes while the view stays composed is therefore not loaded.
                    loadUrl(url)
                }
            },
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
        )
    }
}
