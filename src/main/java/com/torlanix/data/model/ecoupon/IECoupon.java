package com.torlanix.data.model.ecoupon;

import androidx.annotation.Nullable;

import java.math.BigDecimal;

/**
 * What the coupon texts and tags read of a coupon, whichever model holds it: its discount (by
 * percent or by price, with a cap) and where it can be used (online, offline, at an exchange
 * location).
 */
public interface IECoupon {
    double getDiscountPercent();

    BigDecimal getDiscountPrice();

    String getDiscountTypeDef();

    BigDecimal getECouponMaxDiscountLimit();

    @Nullable
    Integer getExchangeLocationId();

    boolean isExchangeLocation();

    boolean isHasNormalCoupon();

    boolean isOffline();

    boolean isOnline();
}
