/*
 * Passes the picture's address, possibly null, to view type 3's row.
 */
package com.torlanix.module.promotion.ui.v2.wrapper

/** The promotion's picture (PromoteImgViewHolder). */
class PromoteImageWapper(val imageUrl: String?) : IPromoteDetailWrapper {
    override val viewType: Int get() = 3
}
