package com.torlanix.data.bffmodel.mainactivity

import com.torlanix.data.model.appmain.AnnouncementAction
import com.torlanix.data.model.appmain.ForceLogoutVersion

/**
 * What the main screen checks at start: the shop's announcements for this app version and the
 * app versions whose members are logged out.
 */
data class AnnouncementWrapper(
    val announcements: List<AnnouncementAction>,
    val forceLogoutVersions: List<ForceLogoutVersion>,
)
