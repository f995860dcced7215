/*
 * Names the virtual product kinds. from matches text to a kind's value ignoring case: "nft" gives
 * NFT, while null or unknown text gives null.
 */
package com.torlanix.memberzone.v2.virtualproduct

enum class VirtualProductType(val value: String) {
    EVoucher("EVoucher"),
    NFT("NFT"),
    CustomDigitalProduct("CustomDigitalProduct"),
    ;

    companion object {
        fun from(type: String?): VirtualProductType? {
            return values().firstOrNull { it.value.equals(type, ignoreCase = true) }
        }
    }
}
