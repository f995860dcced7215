package com.torlanix.memberzone.v2.loyaltypoint

import java.io.Serializable

/**
 * One of the member's membership cards on the loyalty point screen: its title and image (from the
 * card's meta), its code, whether it is the member's default card and an online card, and whether
 * it is the card whose points are shown ([isSelected]).
 */
data class MemberCardWrapper(
    val title: String = "",
    val cardCode: String = "",
    val imageUrl: String = "",
    val isDefault: Boolean = false,
    val isOnline: Boolean = false,
    var isSelected: Boolean = false,
) : Serializable {
    /** A card whose points can be shown: an online card. */
    val isEnabled: Boolean get() = isOnline
    val name: String get() = title
    val description: String get() = cardCode
    val cardName: String get() = title
    val cardImageUrl: String get() = imageUrl
}
