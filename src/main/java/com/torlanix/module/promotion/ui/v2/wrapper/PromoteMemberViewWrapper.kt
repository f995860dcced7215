package com.torlanix.module.promotion.ui.v2.wrapper

/** The member level that the promotion is for (PromoteMemberViewHolder). */
class PromoteMemberViewWrapper(val memberLevelName: String?) : IPromoteDetailWrapper {
    override val viewType: Int get() = 8
}
