package com.torlanix.product.model

import com.torlanix.product.IProduct

/** A bold header row of the product page. */
class ProductSimpleBoldHeaderModel(val text: String?) : IProduct

/** A plain text row of the product page, in [textColor]. */
class ProductSimpleTextModel(val text: String?, val textColor: Int) : IProduct

/** A text row of the product page drawn as a dotted (bulleted) line. */
class ProductDottedTextModel(val text: String?) : IProduct
