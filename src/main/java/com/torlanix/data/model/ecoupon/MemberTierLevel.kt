package com.torlanix.data.model.ecoupon

/** A member tier that a coupon is offered to (the coupon's memberTierLevels); the app reads none of its fields. */
class MemberTierLevel
