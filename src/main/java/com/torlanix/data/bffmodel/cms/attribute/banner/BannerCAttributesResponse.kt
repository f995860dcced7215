package com.torlanix.data.bffmodel.cms.attribute.banner

/** BannerC's attributes have the same shape as BannerA's. */
typealias BannerCAttributesResponse = BannerAttributesResponse
