package com.torlanix.module.coupon.ui.detail

import android.view.View

/**
 * One way of laying out the detail page (chosen by [DetailView.setFrom] and the coupon's type):
 * which rows and buttons [DetailView] adds, then the child it shows.
 */
interface DetailUseCase {
    fun render(child: View?)
}
