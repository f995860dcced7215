package com.torlanix.product.secondscreen.model

import com.torlanix.data.bffmodel.salepage.NotKeyProperty
import com.torlanix.data.bffmodel.salepage.RelatedCategory
import com.torlanix.product.IProduct

/** The tab row of the second screen (its layout draws it all). */
class ProductTabModel : IProduct

/** The specification rows: the sale page's properties that are no SKU keys. */
class ProductSpecModel(val propertyList: List<NotKeyProperty>) : IProduct

/** A YouTube video of the sale page, by its URL. */
class ProductYoutubeModel(val url: String?) : IProduct

/** The heading of a hot-sale section. */
class ProductHotSaleSectionModel(val title: String?) : IProduct

/** The product's description, which the second screen's adapter loads into a web view as HTML. */
class ProductWebViewModel : IProduct

/** The sale page's categories (its main category first), each as its levels' links. */
class RelatedCategoryModel(val categories: List<RelatedCategory>, val salePageId: Int) : IProduct

/** Where a related product card comes from: the shop's hot sellers, or recommendation B. */
enum class RelatedProductType { HotSale, Recommend }
