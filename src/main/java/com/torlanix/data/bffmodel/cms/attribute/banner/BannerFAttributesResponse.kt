package com.torlanix.data.bffmodel.cms.attribute.banner

/** BannerF's attributes have the same shape as BannerA's. */
typealias BannerFAttributesResponse = BannerAttributesResponse
