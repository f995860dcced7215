package com.torlanix.data.model.ecoupon;

import androidx.annotation.Nullable;

import java.math.BigDecimal;

/**
 * An e-coupon the member holds, as the cart lists it (ECouponCouponDetailList): the coupon with its
 * slave id (Id), its threshold and whether the cart's items meet it.
 */
public class ECouponCouponDetail extends ECouponDetail {
    public long ECouponId;
    public String CalculateTypeDef;
    public boolean IsApplicableForSomeProducts;
    @Nullable public BigDecimal ECouponMinPriceBalance;
    public boolean IsShoppingCartItemsMeetRange;
    public boolean IsAchieveUsingMinPrice;

    @Nullable
    public ECouponCalculateTypeDef getCalculateTypeDef() {
        return ECouponCalculateTypeDef.from(CalculateTypeDef);
    }
}
