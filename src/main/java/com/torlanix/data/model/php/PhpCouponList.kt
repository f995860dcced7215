package com.torlanix.data.model.php

/** A shop-coupon feed (the PHP coupon API). */
class PhpCouponList {
    var feed: ArrayList<PhpCouponItem?> = ArrayList()
}
