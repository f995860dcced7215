package com.torlanix.base.menu.menuhelper

import android.view.View

/**
 * The product page's menu in its toolbar: [ProductToolbarHelper][com.torlanix.product.ProductToolbarHelper]
 * tints the backgrounds of the views it gives (each a [android.graphics.drawable.GradientDrawable]) with
 * the shop's theme colour.
 */
interface IProductMenuHelper {
    fun getMenuViews(): List<View>
}
