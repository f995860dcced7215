package com.torlanix.memberzone.v3.cardmanager.forgetcard

/**
 * One forgotten card found with the verify code. isSelected is switched by the list adapter;
 * shouldUnBind stays true for a requested card whose binding failed.
 */
data class ForgottenMemberCardItemWrapper(
    val memberCardCode: String,
    val title: String,
    val imageUrl: String,
    var shouldUnBind: Boolean,
    var isSelected: Boolean = false,
    /** The forgotten-cards answer carries no expiry date, so none is shown. */
    val expiredDate: String = "",
) {
    /** The card is told apart and bound by its code. */
    val name: String get() = memberCardCode
}
