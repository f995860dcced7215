package com.torlanix.module.promotion.ui.v2.viewholder

/** A row whose content follows the clock: its page refreshes it each second. */
interface IPeriodicTimer {
    fun refreshCountDown()
}
