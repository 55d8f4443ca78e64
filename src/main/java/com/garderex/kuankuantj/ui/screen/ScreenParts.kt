/*
 * Shared pieces the screens compose. BackTopBar is the bar, CardListScreen is a Scaffold around a
 * LazyColumn that runs the caller's LazyListScope content, and EntryCard is the tappable row most
 * screens put in that list. WebPage and the Cat Tree file view place BackTopBar in their own
 * Scaffold instead. Every colour comes from MaterialTheme except the card border, so the screens
 * follow the app's theme through these parts.
 */
package com.garderex.kuankuantj.ui.screen

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * The top bar of every screen, in primary colours. The back arrow shows only where onBack is
 * given; the home screen has none, as the system back leaves the app there.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BackTopBar(title: String, onBack: (() -> Unit)?) {
    // CenterAlignedTopAppBar is experimental in Material3, which is why the function opts in. The
    // title stays centred whether or not the navigation slot holds an arrow.
    CenterAlignedTopAppBar(
        title = { Text(title) },
        navigationIcon = {
            if (onBack != null) {
                // onBack is used directly as the click handler, so each screen decides what back
                // means. OnlineGamesScreen clears its chosen game, and CatTreeScreen clears its
                // open file. AppTest's back() finds this button by the same description, so
                // changing it breaks those tests.
                IconButton(onClick = onBack) {
                    // This string is what accessibility services read for the otherwise
                    // text-less button.
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, "返回")
                }
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = MaterialTheme.colorScheme.primary,
            navigationIconContentColor = MaterialTheme.colorScheme.onPrimary,
            titleContentColor = MaterialTheme.colorScheme.onPrimary
        )
    )
}

/** A scrollable list, usually of EntryCards, under a BackTopBar. */
@Composable
fun CardListScreen(title: String, onBack: (() -> Unit)?, content: LazyListScope.() -> Unit) {
    // innerPadding is applied before the 16.dp padding, so the first card starts below the top
    // bar. The 16.dp sits on the LazyColumn itself, which shrinks the scrolling viewport: cards
    // are clipped 16.dp from the screen edges, not at the edges.
    Scaffold(topBar = { BackTopBar(title, onBack) }) { innerPadding ->
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            content = content
        )
    }
}

/** A bordered card: an optional icon, the title over its summary, and a chevron. */
@Composable
fun EntryCard(title: String, summary: String, icon: Painter? = null, onClick: () -> Unit) {
    // The whole card is the click target. The border colour is a fixed value, not
    // taken from colorScheme, so it stays the same in light and dark themes.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surface
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
        border = BorderStroke(
            width = 2.dp,
            color = Color(0xFF4CAF50)
        )
    ) {
        // The Row centres the chevron vertically against however many lines the title
        // and summary take.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 28.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Only UtilitiesScreen passes an icon, so every other card's text starts right at the
            // row's inner padding.
            if (icon != null) {
                // The icon's size is fixed at 40.dp and needs no description, since the title next
                // to it names the card.
                Image(icon, contentDescription = null, modifier = Modifier.size(40.dp))
                // The spacer is added only with an icon, so icon-less cards get no leading gap.
                Spacer(modifier = Modifier.width(16.dp))
            }
            // weight(1f) gives the text all the width left after the chevron, so long
            // titles and summaries wrap instead of pushing the chevron off the card.
            Column(modifier = Modifier.weight(1f)) {
                // SemiBold overrides the weight that titleMedium would otherwise give, while
                // keeping its size.
                Text(
                    text = title,
                    style = MaterialTheme.typography.titleMedium,
                    color = MaterialTheme.colorScheme.onSurface,
                    fontWeight = FontWeight.SemiBold
                )
                // A fixed 4.dp gap separates the title from the summary.
                Spacer(modifier = Modifier.height(4.dp))
                // The summary is drawn at 60% of onSurface, below the title, with no
                // line limit, so every line of a multi-line summary is shown.
                Text(
                    text = summary,
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f)
                )
            }
            // Decorative only, hence no content description; taps are handled by the
            // card's clickable.
            Icon(
                Icons.Default.ChevronRight,
                contentDescription = null,
                tint = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.35f)
            )
        }
    }
}
