package com.torlanix.data.model.scan.standard

/**
 * Where a scanned product is sold: online, in the shop's stores, or both.
 */
enum class ChannelType {
    Online,
    Offline,
    OnlineAndOffline,
}
