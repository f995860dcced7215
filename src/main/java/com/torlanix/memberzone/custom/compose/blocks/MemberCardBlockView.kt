/*
 * Renders a member-card block in one of two layouts, chosen by the block's card style.
 * MemberCardBlockView sends BASIC to BasicMemberCardBlock and ADVANCE to AdvanceMemberCardBlock,
 * and draws nothing for any other style. The basic layout places an unshadowed card above a white
 * panel that always shows name/level and then trade sums. The advanced layout draws the block's
 * items in list order and lays a shadowed card over the top of them. Callbacks travel from the
 * items back to the caller: photo edits only in the basic layout, link and item clicks only in the
 * advanced one.
 */
package com.torlanix.memberzone.custom.compose.blocks

import android.graphics.Bitmap
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import com.torlanix.data.model.memberzone.custom.Block
import com.torlanix.data.model.memberzone.custom.ComponentType
import com.torlanix.data.model.memberzone.custom.Item
import com.torlanix.data.model.memberzone.custom.MemberCardStyle
import com.torlanix.data.model.memberzone.custom.VipMemberItemType
import com.torlanix.memberzone.custom.compose.membercarditems.CustomLink
import com.torlanix.memberzone.custom.compose.membercarditems.ECouponInfo
import com.torlanix.memberzone.custom.compose.membercarditems.MemberBarcode
import com.torlanix.memberzone.custom.compose.membercarditems.MemberCard
import com.torlanix.memberzone.custom.compose.membercarditems.NameAndLevel
import com.torlanix.memberzone.custom.compose.membercarditems.PointsInfo
import com.torlanix.memberzone.custom.compose.membercarditems.Profile
import com.torlanix.memberzone.custom.compose.membercarditems.Referee
import com.torlanix.memberzone.custom.compose.membercarditems.TradesSumInfo
import com.torlanix.memberzone.custom.compose.simpleitem.ItemData
import com.torlanix.memberzone.custom.compose.simpleitem.SimpleItemView
import com.torlanix.memberzone.custom.data.CustomMemberCardData
import com.torlanix.memberzone.custom.data.LinksWithExtraInfoData
import com.torlanix.memberzone.custom.data.RefereeData
import com.torlanix.memberzone.v3.PhotoEditType

/**
 * Each layout receives only the arguments it uses. The basic path ignores the coupon, referee,
 * barcode, link and item-click arguments, and the advanced path ignores photoEditListener. The
 * lambdas around the listeners only forward their arguments unchanged.
 */
@Composable
fun MemberCardBlockView(
    memberCardData: CustomMemberCardData,
    couponAndPointsData: LinksWithExtraInfoData,
    refereeData: RefereeData,
    block: Block,
    photoEditListener: (PhotoEditType) -> Unit,
    openCustomLink: (String?) -> Unit,
    modifier: Modifier,
    barcodeImage: Bitmap?,
    itemClickListener: (ComponentType, Map<String, String>) -> Unit
) {
    // A cardStyle that is neither BASIC nor ADVANCE, null included, matches the empty else branch
    // and emits no UI.
    if (block.cardStyle == MemberCardStyle.BASIC) {
        BasicMemberCardBlock(
            memberCardData = memberCardData,
            block = block,
            photoEditListener = { photoEditType ->
                photoEditListener(photoEditType)
            },
            modifier = modifier,
        )
    } else if (block.cardStyle == MemberCardStyle.ADVANCE) {
        AdvanceMemberCardBlock(
            memberCardData = memberCardData,
            couponAndPointsData = couponAndPointsData,
            refereeData = refereeData,
            block = block,
            openCustomLink = openCustomLink,
            modifier = modifier,
            barcodeImage = barcodeImage,
            itemClickListener = { itemType, additionalInfo ->
                itemClickListener(itemType, additionalInfo)
            }
        )
    } else {
        //do nothing
    }
}

/**
 * The caller's modifier is applied only to the inner white panel. The outer column and the card
 * are always full width with their own padding.
 */
@Composable
fun BasicMemberCardBlock(
    memberCardData: CustomMemberCardData,
    block: Block,
    photoEditListener: (PhotoEditType) -> Unit,
    modifier: Modifier,
) {
    // Recomputed only when block changes. Null when there is no VipMemberCard item, and that null
    // is passed on to MemberCard.
    val vipCardItem = remember(block) {
        // firstOrNull keeps only the first VipMemberCard when the list holds several. A null items
        // list also gives null through the safe call.
        return@remember block.items?.firstOrNull { it.type == VipMemberItemType.VipMemberCard }
    }

    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        MemberCard(
            modifier = Modifier.padding(vertical = 8.dp),
            data = memberCardData,
            item = vipCardItem,
            shadowed = false
        )

        // The caller's modifier comes before fillMaxWidth and background, so any padding it
        // carries stays outside the white area.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .background(
                    color = Color.White,
                )
        ) {
            // The photo-edit callback is wired only here. The advanced layout passes null for it.
            NameAndLevel(
                data = memberCardData,
                isAdvance = false,
                onPhotoEdit = { photoEditType ->
                    photoEditListener(photoEditType)
                },
                modifier = Modifier.padding(vertical = 8.dp)
            )
            TradesSumInfo(
                data = memberCardData,
                modifier = Modifier.padding(vertical = 8.dp)
            )
        }
    }
}

/**
 * Uses a Box with two children. The first is a column holding a spacer and the item list, and the
 * second is the member card. Because the card is declared later, it is drawn over the top of the
 * column.
 */
@Composable
fun AdvanceMemberCardBlock(
    memberCardData: CustomMemberCardData,
    couponAndPointsData: LinksWithExtraInfoData,
    refereeData: RefereeData,
    block: Block,
    openCustomLink: (String?) -> Unit,
    modifier: Modifier,
    barcodeImage: Bitmap?,
    itemClickListener: (ComponentType, Map<String, String>) -> Unit
) {
    // A null items list gives an empty list. Nothing is then drawn, but the spacer and top padding
    // below still take up their height.
    val memberBlockItemList = block.items ?: emptyList()
    // Despite its name, this holds the screen width in dp, not a density.
    val density = LocalConfiguration.current.screenWidthDp
    // Height reserved for the member card that is drawn over the top of the item list
    val barImageMaxWidth: Int = ((density - 32) * 0.6282420749279539).toInt()

    Column(modifier = Modifier.fillMaxWidth()) {
        Box {
            Column {
                // For example, a 360dp-wide screen gives (360 - 32) * 0.628… = 206. This spacer is
                // then 206 / 1.5 = 137dp tall, truncated by toInt.
                Spacer(
                    modifier = Modifier
                        .height(
                            (barImageMaxWidth / 1.5).toInt().dp
                        )
                )

                // The padding is appended to the caller's modifier. The top padding uses integer
                // division, so for 206 it is 68dp + 16dp = 84dp. Together with the spacer, this
                // pushes the first item below the overlaid card.
                Column(
                    modifier = modifier.padding(
                        top = (barImageMaxWidth / 3).dp + 16.dp,
                        bottom = 16.dp,
                    )
                ) {
                    // Items render in list order, and a duplicated type renders again each time.
                    // VipMemberCard items match no branch here because they are drawn separately
                    // above the list.
                    memberBlockItemList.forEach { item ->
                        when (item.type) {
                            VipMemberItemType.VipMemberBarcode -> {
                                // barcodeImage is passed as-is, even when it is null.
                                MemberBarcode(
                                    modifier = Modifier.padding(vertical = 6.dp),
                                    bitmap = barcodeImage
                                )
                            }
                            VipMemberItemType.NameAndLevelInfo -> {
                                // onPhotoEdit is null, so photo editing is never offered from the
                                // advanced layout.
                                NameAndLevel(
                                    data = memberCardData,
                                    isAdvance = true,
                                    onPhotoEdit = null,
                                    modifier = Modifier.padding(vertical = 6.dp),
                                )
                            }
                            VipMemberItemType.TradesSumInfo -> {
                                TradesSumInfo(
                                    data = memberCardData,
                                    modifier = Modifier.padding(vertical = 6.dp),
                                )
                            }
                            VipMemberItemType.ECouponInfo -> {
                                ECouponInfo(
                                    data = couponAndPointsData,
                                    modifier = Modifier.padding(vertical = 6.dp),
                                )
                            }
                            VipMemberItemType.PointsInfo -> {
                                PointsInfo(
                                    data = couponAndPointsData,
                                    modifier = Modifier.padding(vertical = 6.dp),
                                )
                            }
                            VipMemberItemType.Referee -> {
                                Referee(data = refereeData)
                            }
                            VipMemberItemType.Profile -> {
                                Profile(
                                    memberCardData.openCardV2StatusWrapper
                                )
                            }
                            VipMemberItemType.VipMemberCardBlockCustomLink -> {
                                // CustomLink reports only the extra info map. The wrapper tags it
                                // with VipMemberCardBlockCustomLink as the type sent to the
                                // caller.
                                CustomLink(
                                    item = item,
                                    itemClickListener = { additionalInfo ->
                                        itemClickListener(VipMemberItemType.VipMemberCardBlockCustomLink, additionalInfo)
                                    }
                                )
                            }
                            VipMemberItemType.VipMemberCardBlockApiCustomLinkListItem -> {
                                // A missing displayText becomes an empty title rather than
                                // skipping the row.
                                val itemData = ItemData(
                                    title = item.displayText ?: "",
                                )
                                // The click passes the item's groupName, which may be null, rather
                                // than any other field.
                                SimpleItemView(
                                    data = itemData,
                                    onClick = {
                                        openCustomLink(item.groupName)
                                    },
                                )
                            }
                            else -> {
                                // nothing
                            }
                        }
                    }
                }
            }

            // Remembered against the list, so the search reruns only when a different list is
            // supplied. find returns the first VipMemberCard or null.
            val barItem = remember(memberBlockItemList) {
                memberBlockItemList.find {
                    it.type == VipMemberItemType.VipMemberCard
                }
            }

            // With no VipMemberCard item, no card is drawn, but the space reserved for it above
            // stays empty. Unlike the basic layout, the card here is shadowed and inset 16dp on
            // each side.
            barItem?.let {
                MemberCard(
                    modifier = Modifier.padding(
                        horizontal = 16.dp,
                        vertical = 8.dp
                    ),
                    data = memberCardData,
                    item = it,
                    shadowed = true
                )
            }
        }
    }
}
