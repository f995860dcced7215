package com.torlanix.data.model.promotion.salepagebundle

class BundleSellingQtyRequest
