package com.torlanix.data.model.ecoupon;

import java.util.ArrayList;

/** The e-coupons of one shop. */
public class ECouponShopECoupon {
    public int ShopId;
    public ArrayList<ECouponDetail> ECouponList;
}
