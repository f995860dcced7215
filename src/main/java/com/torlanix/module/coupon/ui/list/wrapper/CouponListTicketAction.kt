package com.torlanix.module.coupon.ui.list.wrapper

/** What a coupon list row's button does: take the coupon, use it, or nothing. */
enum class CouponListTicketAction { Collect, Use, NoAction }
