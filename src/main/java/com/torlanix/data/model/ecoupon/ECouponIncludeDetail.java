package com.torlanix.data.model.ecoupon;

/** Answer of GetECouponDetail: one coupon's detail. */
public class ECouponIncludeDetail {
    public String ReturnCode;
    public String Message;
    public ECouponDetail ECouponDetail;
}
