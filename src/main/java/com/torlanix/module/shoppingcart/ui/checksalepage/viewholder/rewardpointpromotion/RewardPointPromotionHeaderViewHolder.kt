/*
 * Holds the reward-point header row, adding no fields or binding beyond the base holder.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.viewholder.rewardpointpromotion

import android.view.View
import com.torlanix.module.shoppingcart.ui.checksalepage.CheckSalePageBaseAdapter

class RewardPointPromotionHeaderViewHolder(view: View) : CheckSalePageBaseAdapter.ViewHolder<RewardPointPromotionHeaderWrapper>(view)
