/*
 * The app's root menu: one EntryCard per entry of sections, in list order. A tap hands that card's
 * Screen to onNavigate.
 */
package com.garderex.kuankuantj.ui.screen

import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.garderex.kuankuantj.R
import com.garderex.kuankuantj.navigation.Screen

/** The other screens in the order of their cards: title, one-line summary, screen. */
private val sections = listOf(
    Triple("游戏", "内置的小游戏，无需联网", Screen.Games),
    Triple("在线游戏", "在应用内畅玩网页游戏", Screen.OnlineGames),
    Triple("知识库", "刷机、Root 与开发教程", Screen.KnowledgeBase),
    Triple("Cat Tree", "浏览手机存储的文件夹，查看文件内容", Screen.CatTree),
    Triple("实用工具", "教程中用到的工具下载", Screen.Utilities),
)

/** The root screen. It has no back arrow: at home the system back leaves the app. */
@Composable
fun HomeScreen(onNavigate: (Screen) -> Unit) {
    // The bar title comes from R.string.app_name, which AppTest expects to read "Garderex" and
    // uses to tell that home is showing.
    CardListScreen(title = stringResource(R.string.app_name), onBack = null) {
        // The destructuring order of title, summary and screen must match the Triples above.
        items(sections) { (title, summary, screen) ->
            EntryCard(title, summary) { onNavigate(screen) }
        }
    }
}
