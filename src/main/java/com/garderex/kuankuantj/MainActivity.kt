package com.garderex.kuankuantj

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content draws behind the status and navigation bars, so screens must pad for insets
        // themselves.
        enableEdgeToEdge()
        setContent {
            AppNavigation()
        }
    }
}
