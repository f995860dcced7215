package com.torlanix.navigationpage.models

import com.torlanix.navigationpage.models.firstlayer.FirstLayerItem

/** The first-layer list of the multi-layer sidebar and its selected entry. */
data class SidebarFirstLayerData(
    val items: List<FirstLayerItem> = emptyList(),
    val selectedItem: FirstLayerItem.NormalItem? = null
)
