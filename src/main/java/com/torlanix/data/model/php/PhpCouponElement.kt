package com.torlanix.data.model.php

/**
 * The coupon of a shop-coupon feed entry (the PHP coupon API, snake_case fields): its kind and
 * limits, and the member's own take / use state, which taking the coupon updates in place.
 */
class PhpCouponElement {
    var id: Long = 0
    var name: String = ""
    var kind: String = ""
    var type: String = ""
    var type_id: Int = 0
    var isEnabled: Boolean = false
    var count_limit: Int = 0
    var usage_limit: Int = 0
    var serial_number: String? = null
    var serial_number_origin_type: String = ""
    var user_coupon_id: Long = 0
    var user_take_status: Boolean = false
    var user_usage_status: Boolean = false
    var use_start_date: String = ""
    var use_end_date: String = ""
    var location_coupon_use_duration_type: String? = null
    var serial_number1: String? = null
    var serial_number2: String? = null
    var serial_number3: String? = null
    var serial_number_barcode_type: String? = null
}
