package com.torlanix.module.promotion.ui.v2.wrapper

/** A row of the older promotion page (PromoteDetailAdapter): its view type picks the holder. */
interface IPromoteDetailWrapper {
    val viewType: Int
}
