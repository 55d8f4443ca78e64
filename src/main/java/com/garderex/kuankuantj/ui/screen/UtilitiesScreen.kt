/*
 * Lists download pages for tools as cards that share one icon. A tap sends an ACTION_VIEW intent
 * with the page's address, so the link opens in whatever app handles it, outside this one.
 */
package com.garderex.kuankuantj.ui.screen

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import com.garderex.kuankuantj.R

/** The tools that the knowledge base's rooting guide tells the reader to get, at its addresses. */
private val tools = listOf(
    Triple("Android Platform Tools", "adb 与 fastboot，解锁和刷机必备", "https://developer.android.com/tools/releases/platform-tools"),
    Triple("payload-dumper-go", "从 OTA 包的 payload.bin 中提取 boot.img", "https://github.com/ssut/payload-dumper-go"),
    Triple("Magisk", "修补 boot.img，获取 Root 权限", "https://github.com/topjohnwu/Magisk/releases"),
    Triple("KernelSU", "工作在内核层的 Root 方案", "https://github.com/tiann/KernelSU"),
    Triple("SP Flash Tool", "联发科线刷工具，救砖时使用", "https://spflashtool.com"),
    Triple("mtkclient", "开源命令行救砖工具", "https://github.com/bkerler/mtkclient"),
)

/** A card per tool; a tap opens its download page in the phone's browser. */
@Composable
fun UtilitiesScreen(onBack: () -> Unit) {
    // Read during composition, this context is captured by every card's click lambda, which calls
    // startActivity on it later.
    val context = LocalContext.current
    // Loaded once here and shared by all six cards.
    val icon = painterResource(R.drawable.apk_icon)
    CardListScreen(title = "实用工具", onBack = onBack) {
        items(tools) { (name, summary, url) ->
            EntryCard(name, summary, icon) {
                // AppTest checks this intent's action and data string for the Magisk card.
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
        }
    }
}
