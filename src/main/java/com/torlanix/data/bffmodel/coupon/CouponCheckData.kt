package com.torlanix.data.bffmodel.coupon

class CouponCheckData
