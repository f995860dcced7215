package com.torlanix.data.bffmodel.cms.attribute.banner

/** BannerE's attributes have the same shape as BannerA's. */
typealias BannerEAttributesResponse = BannerAttributesResponse
