package com.torlanix

/**
 * Implemented by the main page's activity: a start-up popup shown outside MainActivityActionController
 * (e.g. the home coupon dialog) reports here that it closed, so the next popup can follow.
 */
interface MainPageActionControlListener {
    fun onDialogClosed()
}
