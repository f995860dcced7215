package com.torlanix.data.model.ecoupon;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Answer of GetECouponPointList: the coupons members can exchange points for. */
public class ECouponPointListResponse {
    public String ReturnCode;
    public String Message;
    @SerializedName("ShopECouponList")
    public List<ECouponPointListItem> shopECouponList;
}
