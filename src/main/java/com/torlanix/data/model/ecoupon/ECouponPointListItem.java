/*
 * Plain holder of one coupon of the point-exchange list, read from ECouponPointListResponse's
 * ShopECouponList. Unlike ECouponDetail, it has no getters and does not implement IECoupon, so
 * code taking an IECoupon cannot use it directly.
 */
package com.torlanix.data.model.ecoupon;

import androidx.annotation.Nullable;

import com.torlanix.data.model.gson.TorlanixDate;

import java.math.BigDecimal;

/**
 * One e-coupon of the point-exchange list API (fields as the API names them).
 */
public class ECouponPointListItem {
    public long Id;
    public String TypeDef;
    public BigDecimal DiscountPrice;
    public TorlanixDate StartDateTime;
    public TorlanixDate EndDateTime;
    public TorlanixDate UsingStartDateTime;
    public TorlanixDate UsingEndDateTime;
    public boolean IsOffline;
    public boolean IsOnline;
    public double ExchangePointCost;
    public BigDecimal ECouponUsingMinPrice;
    public String ECouponCountWarningText;
    public boolean HasECouponUsingMinPrice;
    public int CouponTotalCount;
    public String DiscountTypeDef;
    public double DiscountPercent;
    public String TicketDisplayText;
    public boolean IsApplicableForSomeProducts;
    public String ImgUrl;
    public String CrmShopMemberCardName;
    @Nullable
    public Integer ExchangeLocationId;
    public boolean IsExchangeLocation;
}
