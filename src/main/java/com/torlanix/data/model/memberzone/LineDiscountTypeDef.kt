/*
 * Maps integer discount codes from the data to named discount kinds, with Unknown as the fallback.
 */
package com.torlanix.data.model.memberzone

enum class LineDiscountTypeDef(val code: Int) {

    ByPrice(0),
    ByPercent(1),
    Gift(2),
    FreeShippingByPrice(3),
    FreeShippingByPercent(4),
    FreeShipping(5),
    Unknown(-1);

    companion object {
        @JvmStatic
        fun from(code: Int?): LineDiscountTypeDef {
            // Linear scan over the entries; a null code or an unmatched one, e.g. from(7), returns
            // Unknown.
            for (def in values()) {
                if (code != null && def.code == code) {
                    return def
                }
            }
            return Unknown
        }
    }
}
