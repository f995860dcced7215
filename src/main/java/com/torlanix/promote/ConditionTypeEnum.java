/*
 * Maps promotion condition codes, each a single bit, to named constants. Each constant stores its
 * code, toInt returns it, and from turns a code back into a constant.
 */
package com.torlanix.promote;

public enum ConditionTypeEnum {
    Unknown(0),
    ReachQty(4),
    TotalQty(2),
    TotalQtyV2(16),
    TotalPrice(1),
    TotalPriceV2(8),
    CrmMemberTierTotalPrice(32),

    /**
     * These two carry the reward-point condition bits 0x40 and 0x80.
     */
    RewardReachPriceWithRatePoint(0x40),

    RewardReachPriceWithPoint(0x80), ;

    private static final int UNKNOWN = 0x0;
    private static final int TOTAL_PRICE = 0x1;
    private static final int TOTAL_QTY = 0x2;
    private static final int REACH_QTY = 0x4;
    private static final int TOTAL_PRICE_V2 = 0x8;
    private static final int TOTAL_QTY_V2 = 0x10;
    private static final int CRM_MEMBERTIER_TOTAL_PRICE = 0x20;
    private static final int REACH_PRICE_RATE_REWARD_POINT = 0x40;
    private static final int REACH_PRICE_REWARD_POINT = 0x80;

    /**
     * Set once by the constructor and read by toInt.
     */
    private int mConditionType;

    /**
     * Matches exact values only, not bit masks, so a combined code such as 3 (TotalPrice plus
     * TotalQty) falls to Unknown, as do 0 and any value not listed here.
     */
    public static ConditionTypeEnum from(int i) {
        switch (i) {
            case 1:
                return TotalPrice;
            case 2:
                return TotalQty;
            case 4:
                return ReachQty;
            case 8:
                return TotalPriceV2;
            case 0x10:
                return TotalQtyV2;
            case 0x20:
                return CrmMemberTierTotalPrice;
            default:
                return Unknown;
        }
    }

    private ConditionTypeEnum(int i) {
        mConditionType = i;
    }

    public int toInt() {
        return mConditionType;
    }

}
