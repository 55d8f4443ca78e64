/*
 * Browses the phone's shared storage as an expandable tree and shows the start of a chosen file as
 * monospace text. list reads one folder, and its result is kept in openFolders from the moment the
 * folder is opened. rows flattens the root listing and every open folder's kept listing into
 * (depth, entry) lines for the lazy list. Setting openFile swaps the whole screen for the text
 * view. Because openFolders stays in this composable's remembered state, clearing openFile brings
 * back the tree as it was. Listings are snapshots: a folder is read again only when it is closed
 * and opened again.
 */
package com.garderex.kuankuantj.ui.screen

import android.os.Environment
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import java.io.File

/** cat shows at most this many bytes of a file. */
private const val CAT_LIMIT = 64 * 1024

/** A folder's entry, as it was when the folder was listed. */
private class Entry(val file: File, val isFolder: Boolean)

/** tree: a folder's entries, folders first and then files, each group by name; null where it can't be listed. */
private fun list(folder: File): List<Entry>? =
    folder.listFiles()?.map { Entry(it, it.isDirectory) }?.sortedWith(compareBy({ !it.isFolder }, { it.file.name }))

/** The tree's lines: each entry at its depth, an open folder's entries after it, and null for a folder that can't be listed. */
private fun rows(entries: List<Entry>?, openFolders: Map<File, List<Entry>?>, depth: Int = 0): List<Pair<Int, Entry?>> =
    entries?.flatMap { entry ->
        listOf(depth to entry) + if (entry.file in openFolders) rows(openFolders[entry.file], openFolders, depth + 1) else emptyList()
    } ?: listOf(depth to null)

/** cat: the file's first CAT_LIMIT bytes as text, or the error's message where it can't be read. */
private fun cat(file: File): String =
    try {
        // readNBytes stops at CAT_LIMIT or at end of file, whichever comes first: a 10-byte file
        // gives 10 bytes, and a file of 65536 bytes plus "tail" gives only the first 65536.
        // Kotlin's String(ByteArray) decodes the bytes as UTF-8.
        file.inputStream().use { String(it.readNBytes(CAT_LIMIT)) }
    } catch (e: Exception) {
        // Some exceptions carry no message, so toString is used and gives at least the exception's
        // class. For a dangling link the message names the missing file, which the test matches on
        // "No such file or directory".
        e.message ?: e.toString()
    }

/**
 * The folder tree of the phone's shared storage, and the text of one file. A file's text replaces
 * the tree, and the tree comes back with the same folders open.
 */
@Composable
fun CatTreeScreen(onBack: () -> Unit) {
    // remember has no keys, so the root is listed once while the screen stays composed. A null
    // result becomes a single error line at depth 0 through rows.
    val storage = remember { list(Environment.getExternalStorageDirectory()) }
    // Each open folder with its entries, listed when it was opened.
    var openFolders by remember { mutableStateOf(mapOf<File, List<Entry>?>()) }
    // Non-null means that file's text is shown instead of the tree.
    var openFile by remember { mutableStateOf<File?>(null) }
    // Copied to a local val because a delegated var can't be smart-cast to non-null.
    val file = openFile
    if (file != null) {
        // The bar's back only clears openFile. The text under it is read once per file through
        // remember(file), not on every recomposition.
        Scaffold(topBar = { BackTopBar(file.name) { openFile = null } }) { innerPadding ->
            Text(
                text = remember(file) { cat(file) },
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding)
                    .verticalScroll(rememberScrollState())
                    .padding(16.dp),
                fontFamily = FontFamily.Monospace
            )
        }
        // Returns early so the tree is not composed under the file view.
        return
    }
    CardListScreen(title = "Cat Tree", onBack = onBack) {
        // Storage holding b/ (with inner/, m.txt, z.txt), c/ and a.txt, with b/ open, yields (0,b)
        // (1,inner) (1,m.txt) (1,z.txt) (0,c) (0,a.txt). Each line's depth then sets a
        // 20.dp-per-level indent.
        items(rows(storage, openFolders)) { (depth, entry) ->
            Text(
                text = when {
                    // A null entry marks a folder whose listing failed; its line is not clickable.
                    entry == null -> "（无法列出此文件夹的内容）"
                    entry.isFolder -> "${entry.file.name}/"
                    else -> entry.file.name
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(enabled = entry != null) {
                        // The !! holds because clickable is disabled whenever entry is null.
                        val clicked = entry!!.file
                        when {
                            !entry.isFolder -> openFile = clicked
                            // Closing removes only this folder's key, so an open subfolder stays
                            // in the map. When the parent is reopened, that subfolder shows as
                            // still open, with its earlier listing.
                            clicked in openFolders -> openFolders = openFolders - clicked
                            else -> openFolders = openFolders + (clicked to list(clicked))
                        }
                    }
                    .padding(start = (depth * 20).dp),
                color = if (entry == null) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurface
            )
        }
    }
}
