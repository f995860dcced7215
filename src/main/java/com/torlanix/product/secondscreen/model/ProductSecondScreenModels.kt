package com.torlanix.product.secondscreen.model

import com.torlanix.data.bffmodel.salepage.NotKeyProperty
import com.torlanix.product.IProduct

/** The tab row of the second screen (its layout draws it all). */
class ProductTabModel : IProduct

/** The specification rows: the sale page's properties that are no SKU keys. */
class ProductSpecModel(val propertyList: List<NotKeyProperty>) : IProduct

/** A YouTube video of the sale page, by its URL. */
class ProductYoutubeModel(val url: String?) : IProduct

/** The heading of a hot-sale section. */
class ProductHotSaleSectionModel(val title: String?) : IProduct
