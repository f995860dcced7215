package com.torlanix.data.model.appmain

/**
 * Read and written through its fields (Version, Message).
 */
class ForceLogoutVersion {
    @JvmField
    var Version: String? = null

    @JvmField
    var Message: String? = null
}
