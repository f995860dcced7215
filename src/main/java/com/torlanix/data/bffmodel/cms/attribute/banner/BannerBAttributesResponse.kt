package com.torlanix.data.bffmodel.cms.attribute.banner

/** BannerB's attributes have the same shape as BannerA's. */
typealias BannerBAttributesResponse = BannerAttributesResponse
