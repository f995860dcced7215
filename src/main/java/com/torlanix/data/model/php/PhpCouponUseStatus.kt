package com.torlanix.data.model.php

/** Answer of using a store's coupon (the PHP coupon API): "success" and the coupon with its serial numbers. */
class PhpCouponUseStatus {
    var status: String = ""
    var coupon: PhpCouponElement = PhpCouponElement()
}
