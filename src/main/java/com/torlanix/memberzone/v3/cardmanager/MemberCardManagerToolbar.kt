package com.torlanix.memberzone.v3.cardmanager

/**
 * The card manager's host activity: its screens ask it to show the back arrow or the drawer
 * button once they have set their title.
 */
interface MemberCardManagerToolbar {
    fun showBackNavigation()

    fun showDrawerNavigation()

    fun updateToolbar() {
        showBackNavigation()
    }
}
