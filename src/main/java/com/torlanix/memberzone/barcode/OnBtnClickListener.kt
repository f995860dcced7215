package com.torlanix.memberzone.barcode

/**
 * The two buttons of the member-zone barcode / e-invoice carrier dialogs.
 */
interface OnBtnClickListener {
    fun onPositiveClick()
    fun onNegativeClick()
}
