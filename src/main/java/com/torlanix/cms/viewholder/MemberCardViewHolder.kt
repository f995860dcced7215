/*
 * Shows a member card with Compose inside the row's ComposeView, setting the content only for
 * logged-in users.
 */
package com.torlanix.cms.viewholder

import android.view.View

import androidx.compose.ui.platform.ComposeView

import com.torlanix.R
import com.torlanix.base.helper.LoginStatusHelper
import com.torlanix.base.utils.bindView
import com.torlanix.cms.item.CmsItemMemberCard
import com.torlanix.cms.views.membercard.MemberCardView
import com.torlanix.theme.setNyThemeContentView

class MemberCardViewHolder(itemView: View) : CmsViewHolder<CmsItemMemberCard>(
    itemView
) {

    private val lazyComposeView by itemView.bindView<ComposeView>(R.id.member_card_compose_view)

    fun getComposeView() = lazyComposeView

    override fun bind(data: CmsItemMemberCard) {
        // When logged out the content is neither set nor cleared, so a recycled view keeps
        // whatever a previous bind set.
        if (LoginStatusHelper.isLoggedIn()) {
            getComposeView().setNyThemeContentView {
                MemberCardView(card = data.data)
            }
        }
    }
}
