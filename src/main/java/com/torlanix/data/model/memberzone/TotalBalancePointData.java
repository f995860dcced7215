package com.torlanix.data.model.memberzone;

import java.math.BigDecimal;
import java.util.List;

/**
 * The member's loyalty points: the balance and what it is worth in money.
 */
public class TotalBalancePointData {
    public BigDecimal TotalBalancePoint;
    public BigDecimal PointsToDollars;
    /** The points by expiry date, and the batch that expires first. */
    public List<LoyaltyPointInfo> PointList;
    public LoyaltyPointInfo EarliestExpirationPoint;
    /** Whether the loyalty point screen shows its tabs of records and valid points. */
    public boolean IsPointHistoryTabBarEnabled;

    public List<LoyaltyPointInfo> getPointList() {
        return PointList;
    }

    public LoyaltyPointInfo getEarliestExpirationPoint() {
        return EarliestExpirationPoint;
    }

    public boolean isPointHistoryTabBarEnabled() {
        return IsPointHistoryTabBarEnabled;
    }

    public BigDecimal getTotalBalancePoint() {
        return TotalBalancePoint;
    }

    public BigDecimal getPointsToDollars() {
        return PointsToDollars;
    }
}
