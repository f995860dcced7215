package com.torlanix.module.promotion.ui.v3.salepagelist.wrapper

/**
 * A row of the promotion detail's sale page list: viewType picks its holder in PromoteDetailAdapter
 * (1 head, 2 sale page, 4 currency disclaimer, 5 wording, 6 empty); salePage is the row's sale
 * page, null for the rows that show none.
 */
interface IPromotionWrapper<T> {
    val salePage: T?
    val viewType: Int
}
