/*
 * Maps action strings from the custom UI to navigation targets; each constant carries the string
 * it is matched by.
 */
package com.torlanix.data.model.customui

enum class NavigationAction(val value: String) {
    /**
     * The string matched here is "OpenSideBar", not the constant's name.
     */
    NavToNavigationPage("OpenSideBar"),
    NavToCustomUrl("NavToCustomUrl"),
    NavToHome("NavToHome"),
    NavToSearchPage("NavToSearchPage"),
    NavToShoppingCart("NavToShoppingCart"),
    NavToMember("NavToMember"),
    NavToFavorite("NavToFavorite"),
    NavToCoupon("NavToCoupon"),
    NavToAnnounce("NavToAnnounce"),
    NavToHistory("NavToHistory"),
    NavToBoardList("NavToBoardList"),
    NavToDiscount("NavToDiscount"),
    ShowMemberBarcode("ShowMemberBarcode"),
    ShowCarrierBarcode("ShowCarrierBarcode"),
    NavToBarcodeScanner("NavToBarcodeScanner"),
    NavTo91APPWalletPayOffline("NavTo91APPWalletPayOffline"),
    NavTo91APPWalletManage("NavTo91APPWalletManage"),
    NavTo91APPWalletStoredValue("NavTo91APPWalletStoredValue"),
    NavToLocationList("NavToLocationList"),

    None("None");

    companion object {
        /**
         * Matches on value, not name, and case-sensitively; null or an unknown string gives None,
         * e.g. "NavToHome" gives NavToHome but "navtohome" gives None.
         */
        fun from(action: String?): NavigationAction {
            return NavigationAction.values().find { it.value == action } ?: None
        }
    }
}
