package com.torlanix.data.model.php

/**
 * Answer of taking a store coupon (the O2O coupon API): "success" with the member's copy in [data],
 * or a [returnCode] and [message] saying why not.
 */
class PhpCouponTakeResponse {
    var status: String = ""
    var returnCode: String? = null
    var message: String? = null
    var data: PhpCouponTakeData? = null
}

/** The member's copy of a taken store coupon; the use dates are "yyyy-MM-dd'T'HH:mm:ss". */
class PhpCouponTakeData {
    var userCouponId: Long = 0
    var isTaken: Boolean = false
    var isUsed: Boolean = false
    var useStartDate: String = ""
    var useEndDate: String = ""
    var locationCouponUseDurationType: String? = null
}
