package com.torlanix.promote;

/**
 * How a promotion gives its discount once its condition is reached; the names are the ones the
 * shop's APIs send as the discount type.
 */
public enum ConditionDiscountTypeEnum {
    Unknown,
    DiscountPrice,
    DiscountRate,
    FreeGift,
    FixedPrice;

    /**
     * The type with this name, or Unknown.
     */
    public static ConditionDiscountTypeEnum from(String name) {
        for (ConditionDiscountTypeEnum type : values()) {
            if (type.name().equals(name)) {
                return type;
            }
        }
        return Unknown;
    }
}
