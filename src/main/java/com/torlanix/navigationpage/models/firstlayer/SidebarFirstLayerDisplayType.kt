package com.torlanix.navigationpage.models.firstlayer

/** How a first-layer row is drawn: a selectable entry or a section heading. */
enum class SidebarFirstLayerDisplayType {
    Normal,
    Section
}
