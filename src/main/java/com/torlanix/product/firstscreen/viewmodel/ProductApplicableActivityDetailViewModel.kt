package com.torlanix.product.firstscreen.viewmodel

import com.torlanix.product.IProduct
import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel

/** A row of the page's applicable activities. */
class ProductApplicableActivityDetailViewModel(val detailModel: ProductApplicableActivityDetailModel) : IProduct
