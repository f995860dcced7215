package com.torlanix.module.coupon.ui.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The old coupon main screen's shared state: the tab its pages ask it to show (the tab's
 * stop-by scheme and the sub tab), which the main screen follows.
 */
class CouponMainViewModel : ViewModel() {
    private val tab = MutableLiveData<Pair<String, String>>()

    val tabLiveData: LiveData<Pair<String, String>> get() = tab

    fun navigateToTab(stopByScheme: String, subTab: String) {
        tab.value = stopByScheme to subTab
    }
}
