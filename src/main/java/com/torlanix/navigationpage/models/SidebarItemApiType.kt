package com.torlanix.navigationpage.models

/** Sidebar entries whose tap first calls an API (the referee entry checks the member's referee). */
enum class SidebarItemApiType {
    Referee
}
