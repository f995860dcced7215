package com.torlanix.product.firstscreen.model

import com.torlanix.product.IProduct

/** A blank row of the first screen, [height] pixels tall. */
class ProductEmptyModel(val height: Int) : IProduct

/** The blank row of a hot-sale first screen, [height] pixels tall. */
class ProductHotSaleEmptyModel(val height: Int) : IProduct

/** The "pull up for more" hint at the end of the first screen; hidden rows keep their space. */
class ProductPleasePullUpModel(val isVisible: Boolean) : IProduct

/** The product's advertising line. */
class ProductAdModel(val adText: String?) : IProduct
