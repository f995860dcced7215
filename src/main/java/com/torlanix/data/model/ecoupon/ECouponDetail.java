package com.torlanix.data.model.ecoupon;

import androidx.annotation.Nullable;

import com.torlanix.data.model.gson.TorlanixDate;

import java.math.BigDecimal;

/**
 * One e-coupon of the shop (the e-coupon API's fields, as named there): its kind (TypeDef, e.g.
 * "FirstDownload", "DrawOut"), its discount and the period in which it can be taken.
 */
public class ECouponDetail implements IECoupon {
    public long Id;
    public String TypeDef;
    public String DiscountTypeDef;
    public double DiscountPercent;
    public BigDecimal DiscountPrice;
    public BigDecimal ECouponMaxDiscountLimit;
    public int CouponTotalCount;
    public TorlanixDate StartDateTime;
    public TorlanixDate EndDateTime;
    public Integer ExchangeLocationId;
    public boolean IsExchangeLocation;
    public boolean HasNormalCoupon;
    public boolean IsOffline;
    public boolean IsOnline;

    @Override
    public double getDiscountPercent() {
        return DiscountPercent;
    }

    @Override
    public BigDecimal getDiscountPrice() {
        return DiscountPrice;
    }

    @Override
    public String getDiscountTypeDef() {
        return DiscountTypeDef;
    }

    @Override
    public BigDecimal getECouponMaxDiscountLimit() {
        return ECouponMaxDiscountLimit;
    }

    @Nullable
    @Override
    public Integer getExchangeLocationId() {
        return ExchangeLocationId;
    }

    @Override
    public boolean isExchangeLocation() {
        return IsExchangeLocation;
    }

    @Override
    public boolean isHasNormalCoupon() {
        return HasNormalCoupon;
    }

    @Override
    public boolean isOffline() {
        return IsOffline;
    }

    @Override
    public boolean isOnline() {
        return IsOnline;
    }
}
