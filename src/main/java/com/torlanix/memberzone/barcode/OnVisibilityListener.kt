package com.torlanix.memberzone.barcode

/**
 * Told when a barcode dialog shows and when it is dismissed (the caller raises and restores the
 * screen brightness).
 */
interface OnVisibilityListener {
    fun onShow()
    fun onDismiss()
}
