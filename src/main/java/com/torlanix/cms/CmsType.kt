package com.torlanix.cms

/**
 * Which CMS page a CMS view shows: the home page, a hidden page (reached only by its link) or a
 * custom page (a main tab or the sidebar).
 */
enum class CmsType {
    MainPage,
    HiddenPage,
    CustomPage,
}
