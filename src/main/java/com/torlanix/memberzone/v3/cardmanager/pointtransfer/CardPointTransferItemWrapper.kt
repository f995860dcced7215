package com.torlanix.memberzone.v3.cardmanager.pointtransfer

/**
 * One card offered in the point-transfer list; isSelected is switched by the list adapter.
 */
data class CardPointTransferItemWrapper(
    val cardName: String,
    val cardCode: String,
    val cardPic: String,
    var isSelected: Boolean = false,
)
