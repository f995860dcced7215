/*
 * Renders a vertical list of member-zone promotion rows and wires their taps to navigation.
 * VipMemberPromotionBlockView turns the incoming data into section entries through
 * buildPromotionSectionList, caches them per data value, and draws each one with PromotionSection,
 * with dividers between them. Entries are filtered by an invite-code preference, a LINE binding
 * flag and a non-empty promotion name. The exclusive-promotion entry carries two lambdas, one
 * calling navigatePromotion and one calling openPromotionList, which packs filter values into a
 * Bundle for the promotion list screen.
 */
package com.torlanix.memberzone.custom.compose.blocks

import android.content.Context
import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.torlanix.R
import com.torlanix.base.compose.ComposeCmsColor
import com.torlanix.base.compose.IconText
import com.torlanix.base.compose.dpToSp
import com.torlanix.base.compose.noIndicationClickable
import com.torlanix.base.modulecontract.promotion.PromotionListPageType
import com.torlanix.base.utils.navigator.SchemeRouter
import com.torlanix.invitecode.InviteCodeSharedPrefs
import com.torlanix.memberzone.custom.data.MemberPromotionSectionData
import com.torlanix.memberzone.custom.data.VipMemberPromotionData
import com.torlanix.memberzone.v3.sectiondata.PromotionData

/**
 * One tappable row shows an icon on the left, a bold title over a subtitle, and an optional
 * see-more link under them.
 */
@Composable
fun PromotionSection(
    iconText: String,
    mainTitle: String,
    subTitle: String,
    showSeeMore: Boolean,
    onClick: ((Context) -> Unit)? = null,
    onFallbackClick: (() -> Unit)? = null,
    onSeeMoreClick: (() -> Unit)? = null,
) {
    // Read during composition so that the click lambda has a Context to pass to onClick.
    val context = LocalContext.current
    
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .noIndicationClickable {
                // Invoking a non-null onClick yields Unit, not null, so the fallback runs only
                // when onClick itself is null; with both null the tap does nothing.
                onClick?.invoke(context) ?: onFallbackClick?.invoke()
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        IconText(
            modifier = Modifier
                .align(Alignment.CenterVertically),
            text = iconText,
            fontSize = dpToSp(20.dp),
        )
        Column(
            modifier = Modifier
                .padding(start = 8.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = mainTitle,
                    fontSize = dpToSp(14.dp),
                    fontWeight = FontWeight.Bold,
                )
                Text(
                    text = subTitle,
                    fontSize = dpToSp(14.dp),
                )
            }

            // "See more" link below the titles, shown only when it has an action
            if (onSeeMoreClick != null && showSeeMore) {
                // The link text and its chevron share this one color.
                val blueColor = ComposeCmsColor.current.getBlueColor()

                Row(
                    modifier = Modifier
                        .noIndicationClickable { onSeeMoreClick() },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        modifier = Modifier
                            .align(Alignment.CenterVertically),
                        text = stringResource(id = R.string.custom_memberzone_see_more),
                        color = blueColor,
                        fontSize = dpToSp(12.dp),
                    )
                    IconText(
                        modifier = Modifier.padding(start = 4.dp, top = 2.dp, bottom = 2.dp),
                        text = stringResource(id = com.torlanix.module.base.R.string.ico_chevron_right),
                        color = blueColor,
                        fontSize = dpToSp(16.dp)
                    )
                }
            }
        }
    }
}

@Composable
fun VipMemberPromotionBlockView(
    data: VipMemberPromotionData,
    modifier: Modifier,
) {
    val context = LocalContext.current
    // Keyed on data, so the list is rebuilt only when a different data value arrives, not on every
    // recomposition. That includes the invite-code preference read, which is not repeated until
    // then.
    val promotionSectionList = remember(data) {
        buildPromotionSectionList(data, context)
    }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        promotionSectionList.forEachIndexed { index, item ->
            PromotionSection(
                iconText = item.iconText,
                mainTitle = item.mainTitle,
                subTitle = item.subTitle,
                showSeeMore = item.showSeeMore,
                onClick = item.onClick,
                onFallbackClick = item.onFallbackClick,
                onSeeMoreClick = item.onSeeMoreClick
            )
            // Dividers go only between rows: three sections give two dividers, and one section
            // gives none.
            if (index != promotionSectionList.lastIndex) {
                HorizontalDivider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 8.dp),
                    thickness = 1.dp,
                    color = Color.LightGray
                )
            }
        }
    }
}

/**
 * Builds at most three entries in a fixed order. The list is empty when all three conditions fail,
 * and the block then shows only its vertical padding.
 */
fun buildPromotionSectionList(
    data: VipMemberPromotionData,
    context: Context,
): List<MemberPromotionSectionData> = buildList {
    // The invite-code section is added only when the invite code (MGO) is enabled.
    if (InviteCodeSharedPrefs(context).isMGOEnabled) {
        // Both this entry and the LINE entry pass false for the see-more flag. PromotionSection
        // needs that flag true, so these rows never show the link.
        data.inviteCodePromotionData.let {
            add(
                MemberPromotionSectionData(
                    it.iconFont,
                    it.title,
                    it.subTitle,
                    false,
                    it.clickAction
                )
            )
        }
    }
    // Compared with true so that a null flag counts as off.
    if (data.isShowLineBindSection == true) {
        data.lineBindingPromotionData.let {
            add(
                MemberPromotionSectionData(
                    it.iconFont,
                    it.title,
                    it.subTitle,
                    false,
                    it.clickAction
                )
            )
        }
    }
    // Added last, so with all three present the order is invite code, LINE binding, promotion.
    // Skipped when the promotion has no name.
    data.memberExclusivePromotionData.let { promotionData ->
        if (promotionData.name.isNotEmpty()) {
            // Here hasMultiplePromotion sets the see-more flag. Both lambdas capture context, so
            // navigation can run later from a tap.
            add(
                MemberPromotionSectionData(
                    promotionData.iconFont,
                    promotionData.promotionTitle,
                    promotionData.name,
                    promotionData.hasMultiplePromotion,
                    null,
                    { navigatePromotion(promotionData, context) },
                    { openPromotionList(promotionData, context) },
                )
            )
        }
    }
}

/**
 * Picks one of three routes. A promotion-engine promotion that is store-only opens its detail
 * page. Any other engine promotion goes through openNewPromotion, and a non-engine promotion goes
 * through openPromotion. Each call passes promotionId and false.
 */
fun navigatePromotion(promotionData: PromotionData, context: Context) {
    if (promotionData.isPromotionEngine) {
        if (promotionData.isStoreOnlyPromotion) {
            SchemeRouter.openNewPromotionDetail(
                context,
                promotionData.promotionId,
                null,
                false
            )
        } else {
            SchemeRouter.openNewPromotion(context, promotionData.promotionId, false)
        }
    } else {
        SchemeRouter.openPromotion(context, promotionData.promotionId, false)
    }
}

/**
 * Opens the promotion list filtered for this member. The list type, the member card id and the
 * member collection ids all go into one Bundle that is handed to the router.
 */
fun openPromotionList(promotionData: PromotionData, context: Context) {
    val bundle = Bundle()
    // The keys are full class-qualified strings that the receiving screen must read back character
    // for character; reading under a different key finds nothing.
    bundle.putSerializable(
        "com.torlanix.module.promotion.ui.list.PromotionListFragment.type",
        PromotionListPageType.MemberZonePromotion
    )
    bundle.putInt(
        "com.torlanix.module.promotion.ui.list.PromotionDiscountDataFragment.crmMemberCardId",
        promotionData.memberCardId
    )
    // A Bundle stores string arrays rather than lists, so the collection ids are copied into an
    // array. An empty collection gives an empty array.
    bundle.putStringArray(
        "com.torlanix.module.promotion.ui.list.PromotionDiscountDataFragment.memberCollectionIds",
        promotionData.memberCollectionIds.toTypedArray()
    )
    // The route is only built from the bundle; navigation starts when navigate is called with the
    // context.
    SchemeRouter.buildPromotionListWithBundle(bundle).navigate(context)
}
