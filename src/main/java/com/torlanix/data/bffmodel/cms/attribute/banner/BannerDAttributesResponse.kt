package com.torlanix.data.bffmodel.cms.attribute.banner

/** BannerD's attributes have the same shape as BannerA's. */
typealias BannerDAttributesResponse = BannerAttributesResponse
