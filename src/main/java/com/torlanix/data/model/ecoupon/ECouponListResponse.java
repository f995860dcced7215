package com.torlanix.data.model.ecoupon;

import java.util.List;

/** Answer of GetECouponList: the coupons the shop offers. */
public class ECouponListResponse {
    public String ReturnCode;
    public String Message;
    public List<ECouponListItem> Data;
}
