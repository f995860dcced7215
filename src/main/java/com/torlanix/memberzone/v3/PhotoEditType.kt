package com.torlanix.memberzone.v3

/**
 * What the member chose to do with the member-card photo.
 */
enum class PhotoEditType {
    Camera,
    Gallery,
    Delete,
}
