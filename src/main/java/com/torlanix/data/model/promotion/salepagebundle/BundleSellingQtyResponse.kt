package com.torlanix.data.model.promotion.salepagebundle

class BundleSellingQtyResponse
