package com.torlanix.base.router.args

/**
 * Where the location referee list was opened from.
 */
enum class IsFrom {
    CUSTOM_VIP,
}
