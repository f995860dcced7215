package com.torlanix.product.productplus.viewholders

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/** The web view of the product's description on the second screen (`ProductWebViewViewHolder` sets it up). */
class ProductWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : WebView(context, attrs)
