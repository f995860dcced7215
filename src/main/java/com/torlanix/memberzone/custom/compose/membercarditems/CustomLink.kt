/*
 * Shows an item as a simple titled row and, when clicked, passes its URL to the caller's listener
 * as a one-entry map under the key "url". The composable only builds the row data, and dispatchUrl
 * decides whether a click does anything.
 */
package com.torlanix.memberzone.custom.compose.membercarditems

import androidx.compose.runtime.Composable
import com.torlanix.data.model.memberzone.custom.Item
import com.torlanix.memberzone.custom.compose.simpleitem.ItemData
import com.torlanix.memberzone.custom.compose.simpleitem.SimpleItemView

@Composable
fun CustomLink(
    item: Item,
    itemClickListener: (Map<String, String>) -> Unit
) {
    val displayName = item.displayName
    val url = item.url

    val itemData = ItemData(
        title = displayName
    )

    SimpleItemView(
        data = itemData,
        onClick = {
            dispatchUrl(url, itemClickListener)
        }
    )
}

fun dispatchUrl(url: String?, itemClickListener: (Map<String, String>) -> Unit) {
    // A null or empty URL makes the click do nothing, and the listener is not called.
    if (!url.isNullOrEmpty()) {
        val urlMap: Map<String, String> = mapOf(
            "url" to url
        )
        itemClickListener.invoke(urlMap)
    }
}
