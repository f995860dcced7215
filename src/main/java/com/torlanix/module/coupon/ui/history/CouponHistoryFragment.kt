package com.torlanix.module.coupon.ui.history

import androidx.fragment.app.Fragment

/**
 * The old coupon main screen's host of the coupon history tab, named by CouponMainTabs (and its route).
 * Its content is not written yet: the old coupon screens it would host are out of the build (README).
 */
class CouponHistoryFragment : Fragment()
