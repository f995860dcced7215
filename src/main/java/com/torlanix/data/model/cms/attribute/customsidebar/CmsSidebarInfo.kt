package com.torlanix.data.model.cms.attribute.customsidebar

/** The CMS sidebar settings: which menus are on, the activity menu's texts and the custom link menu. */
class CmsSidebarInfo {

    class Attributes {
        var categoryMenuSwitch: Switch? = Switch()
        var activityMenuSwitch: Switch? = Switch()
        var customLinkListMenuSwitch: Switch? = Switch()
        var activityMenu: ActivityMenu? = ActivityMenu()
        var customLinkListMenu: CustomMenu? = null
    }

    class Switch {
        var isTurnOn: Boolean = false
    }

    class ActivityMenu {
        var caption: String? = null
        var title: String? = null
    }

    class Title {
        var text: String? = null
    }
}
