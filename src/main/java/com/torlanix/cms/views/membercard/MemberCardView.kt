/*
 * Renders a member card as a rounded box in the main theme color, or a loading placeholder while
 * the card is still loading. The card's fields and settings go to an info section (name, tier,
 * avatar, yearly amounts) and a bottom section (points, point-to-dollar value, stored value). A
 * tap on the card code in the bottom section sends the default card's code to an activity-scoped
 * view model.
 */
package com.torlanix.cms.views.membercard

import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import com.torlanix.base.compose.ComposeCmsColor
import com.torlanix.data.model.cms.model.data.CmsMemberCard
import com.torlanix.memberzone.MemberUtilsKt
import com.torlanix.wallet.WalletLauncher

@Composable
fun MemberCardView(card: CmsMemberCard) {
    val colors = ComposeCmsColor.current
    // The cast throws ClassCastException if the composition's context is not a ComponentActivity.
    val activity = LocalContext.current as ComponentActivity
    // Keyed to the activity, so every MemberCardView in the same activity gets the same view model
    // instance.
    val memberCardViewModel = ViewModelProvider(activity)[CmsMemberCardViewModel::class.java]
    if (card.isLoading) {
        MemberCardLoadingView()
    } else {
        // The background and the clip use the same 12dp rounded shape, so the fill and the clipped
        // content share corners.
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 12.dp)
                .fillMaxWidth()
                .background(colors.getMainThemeColor(), shape = RoundedCornerShape(12.dp))
                .clip(RoundedCornerShape(12.dp))
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.fillMaxWidth()
            ) {
                // An empty name stays empty without calling getFullName; otherwise
                // IsInfoSecurityEnable, false when settings are absent, is passed to getFullName
                // with the name.
                val fullName = if (card.fullName.isNotEmpty() == true) {
                    MemberUtilsKt.getFullName(card.settings?.IsInfoSecurityEnable ?: false, card.fullName)
                } else {
                    ""
                }

                // Without settings the avatar is shown; without a tier the level is empty and both
                // yearly values are null.
                MemberInfo(
                    modifier = Modifier.fillMaxWidth(),
                    avatarUrl = card.avatarUrl,
                    name = fullName ?: "",
                    level = card.crmMemberTier?.memberCardName ?: "",
                    showAvatar = card.settings?.isShowMemberPhoto ?: true,
                    yearlyAmount = card.crmMemberTier?.achieveAmount,
                    yearlyGoal = card.crmMemberTier?.gapAmount,
                    defaultCardUrl = card.memberDefaultCard.imageUrl.orEmpty()
                )

                // With no settings and the wallet disabled, the result is false; stored value
                // shows only when both conditions hold.
                val enableWallet = (card.settings?.isEnableStoredValue ?: true)
                        && WalletLauncher.isEnabled()
                // Points and the point-to-dollar value are shown by default when settings are
                // absent.
                MemberCardBottomView(
                    modifier = Modifier.fillMaxWidth(),
                    point = card.point,
                    pointBase = card.pointToDollars,
                    storedValue = card.walletAmount,
                    showPointBase = card.settings?.isShowPointsToDollars ?: true,
                    showPoint = card.settings?.IsShowLoyaltyPointInfo ?: true,
                    showStoredValue = enableWallet
                ) {
                    onCardCodeClick(card, memberCardViewModel)
                }
            }
        }
    }
}

/**
 * Does nothing when the default card or its code is null.
 */
fun onCardCodeClick(card: CmsMemberCard, memberCardViewModel: CmsMemberCardViewModel) {
    card.memberDefaultCard?.code?.let { memberCardViewModel.onMemberCardCodeClick(it) }
}
