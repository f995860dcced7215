package com.torlanix.data.model.memberzone;

import com.torlanix.data.model.gson.TorlanixDate;

import java.math.BigDecimal;

/**
 * A batch of the member's loyalty points that expires together: how many points remain and when
 * they expire.
 */
public class LoyaltyPointInfo {
    public BigDecimal BalancePoint;
    public TorlanixDate ExpireDate;

    public BigDecimal getBalancePoint() {
        return BalancePoint;
    }

    public TorlanixDate getExpireDate() {
        return ExpireDate;
    }
}
