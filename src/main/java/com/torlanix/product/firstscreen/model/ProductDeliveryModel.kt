package com.torlanix.product.firstscreen.model

import com.torlanix.product.IProduct

/**
 * The first screen's delivery and payment row: the sale page's shipping types by name
 * ([deliveryInfo]) and, where the page has one, its free-shipping text; a tap opens the delivery
 * and payment sheet.
 */
class ProductDeliveryModel(val deliveryInfo: List<String>?, val freeShippingText: String?) : IProduct
