package com.torlanix.data.model.ecoupon;

import androidx.annotation.Nullable;

import com.torlanix.data.model.gson.TorlanixDate;

import java.math.BigDecimal;

/**
 * An e-coupon the member holds, as the cart lists it (ECouponCouponDetailList): the coupon with its
 * slave id (Id), its threshold and whether the cart's items meet it.
 */
public class ECouponCouponDetail extends ECouponDetail {
    public long ECouponId;
    public String TicketDisplayText;
    public String CalculateTypeDef;
    public boolean IsApplicableForSomeProducts;
    public boolean HasECouponUsingMinPrice;
    public BigDecimal ECouponUsingMinPrice;
    @Nullable public BigDecimal ECouponMinPriceBalance;
    @Nullable public TorlanixDate UsingEndDateTime;
    public boolean IsShoppingCartItemsMeetRange;
    public boolean IsAchieveUsingMinPrice;

    @Nullable
    public ECouponCalculateTypeDef getCalculateTypeDef() {
        return ECouponCalculateTypeDef.from(CalculateTypeDef);
    }
}
