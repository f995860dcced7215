package com.torlanix.data.model.ecoupon;

import java.util.ArrayList;

/** E-coupons grouped by shop; also what the app keeps of the coupons it has already shared. */
public class ECouponShopECouponList {
    public ArrayList<ECouponShopECoupon> ShopECouponList;
}
