package com.torlanix.data.model.ecoupon.v2

class CouponFilterSettingResponse
