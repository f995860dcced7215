package com.torlanix.category.tagcategory.data

/** A row of the tag category list (TagCategoryAdapter picks each row's view type by its kind). */
interface TagCategoryItem

/** Where recommendation A goes among the products: before row [startPosition], then every [interval] rows (-1: off). */
data class EmbedRuleWrapper(val startPosition: Int, val interval: Int)

/** The placeholder row while recommendation B loads. */
object RecommendBLoading : TagCategoryItem

/** The title row above recommendation B's products. */
data class RecommendBHeader(val title: String) : TagCategoryItem

/** The copyright row below recommendation B's products. */
data class RecommendBFooter(val text: String) : TagCategoryItem
