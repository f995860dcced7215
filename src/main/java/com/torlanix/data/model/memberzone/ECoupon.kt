package com.torlanix.data.model.memberzone

/**
 * A coupon given as a joining reward (JoiningRewards.eCouponList).
 */
class ECoupon
