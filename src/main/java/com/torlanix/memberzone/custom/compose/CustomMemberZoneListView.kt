/*
 * Renders a member zone as a vertical scrolling column of blocks driven by a list of Block items.
 * CustomMemberZoneListView owns the scroll state and reports scroll start and stop through
 * scrollListener. It can show a line-binding hint the user can dismiss, and paints a theme-colored
 * header band behind the blocks whose height follows the first block's measured size. Each Block
 * is handed to BlockView, which picks a block composable by block.type and pulls its view data
 * from the MemberWrapper extractors. Group clicks from blocks go to onGroupClick, which opens a
 * relay URL in a web view.
 */
package com.torlanix.memberzone.custom.compose

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.torlanix.base.compose.ComposeCmsColor
import com.torlanix.data.TorlaNixWSConfig
import com.torlanix.data.model.memberzone.custom.Block
import com.torlanix.data.model.memberzone.custom.BlockType
import com.torlanix.data.model.memberzone.custom.ComponentType
import com.torlanix.memberzone.custom.compose.blocks.ImageLinkBlockView
import com.torlanix.memberzone.custom.compose.blocks.ItemGridBlockView
import com.torlanix.memberzone.custom.compose.blocks.ItemListBlockView
import com.torlanix.memberzone.custom.compose.blocks.LineBindingHintBlockView
import com.torlanix.memberzone.custom.compose.blocks.LinksWithExtraInfoBlockView
import com.torlanix.memberzone.custom.compose.blocks.MemberCardBlockView
import com.torlanix.memberzone.custom.compose.blocks.TradesOrderBlockView
import com.torlanix.memberzone.custom.compose.blocks.VipMemberPromotionBlockView
import com.torlanix.memberzone.custom.compose.blocks.buildPromotionSectionList
import com.torlanix.memberzone.custom.data.MemberWrapper
import com.torlanix.memberzone.v3.PhotoEditType
import com.torlanix.utils.ActivityNavUtils

/**
 * Adds a fixed 8dp gap below the content so rendered blocks are evenly separated; blocks that
 * render nothing never call it, so they leave no gap either.
 */
@Composable
private fun ItemSpacer(content: @Composable () -> Unit) {
    Column {
        content()
        Spacer(modifier = Modifier.height(8.dp))
    }
}

/**
 * Chooses one block composable per block.type; types not matched below render an empty Box.
 */
@Composable
fun BlockView(
    block: Block,
    member: MemberWrapper,
    hasCarrierCode: Boolean,
    bitmap: Bitmap?,
    modifier: Modifier = Modifier,
    itemModifier: Modifier = Modifier,
    lineBindingClickListener: () -> Unit,
    photoEditListener: (photoEditType: PhotoEditType) -> Unit,
    itemClickListener: (ComponentType, Map<String, String>) -> Unit,
) {
    val context = LocalContext.current
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        when (block.type) {
            BlockType.VipMemberCardBlock -> {
                // with(MemberWrapper) makes MemberWrapper's companion the receiver, so the extract
                // functions are member extensions declared there and are called on member.
                val viewData = with(MemberWrapper) { member.extractMemberCardData(hasCarrierCode) }
                val linkData = with(MemberWrapper) { member.extractLinksWithExtraInfoData() }
                val refereeData = with(MemberWrapper) { member.extractRefereeData() }
                ItemSpacer {
                    // Photo edits are forwarded unchanged, group names go to onGroupClick, and the
                    // trailing lambda passes item clicks straight to itemClickListener.
                    MemberCardBlockView(viewData, linkData, refereeData, block, {
                        photoEditListener(it)
                    }, {
                        onGroupClick(context, it)
                    }, itemModifier, bitmap) { type, info ->
                        itemClickListener(type, info)
                    }
                }
            }

            BlockType.ItemGridBlock -> {
                ItemSpacer {
                    ItemGridBlockView(block, modifier = itemModifier) {
                        onGroupClick(context, it)
                    }
                }
            }

            BlockType.ItemListBlock -> {
                ItemSpacer {
                    ItemListBlockView(itemModifier, block, member, {
                        onGroupClick(context, it)
                    }) {
                        // List items report only a component type, so an empty info map is passed
                        // along.
                        itemClickListener(it, emptyMap())
                    }
                }
            }

            BlockType.LinksWithExtraInfo -> {
                val viewData = with(MemberWrapper) { member.extractLinksWithExtraInfoData() }
                ItemSpacer {
                    LinksWithExtraInfoBlockView(viewData, block, itemModifier)
                }
            }

            BlockType.ImageLink -> {
                ItemSpacer {
                    ImageLinkBlockView(block) {
                        // Image link clicks report BlockType.ImageLink as the type, together with
                        // the map the block supplies.
                        itemClickListener(BlockType.ImageLink, it)
                    }
                }
            }

            BlockType.TradesOrderBlock -> {
                val viewData = with(MemberWrapper) { member.extractTradesOrderData() }
                ItemSpacer {
                    TradesOrderBlockView(viewData, itemModifier)
                }
            }

            BlockType.VipMemberPromotion -> {
                val viewData = with(MemberWrapper) { member.extractVipMemberPromotionData(context, lineBindingClickListener) }
                // The section list only decides visibility. If the member's data yields no
                // sections, nothing is composed and no spacer is added, while the block view still
                // receives the unsectioned viewData.
                val sectionViewData = buildPromotionSectionList(viewData, context)
                if (sectionViewData.isNotEmpty()) {
                    ItemSpacer {
                        VipMemberPromotionBlockView(viewData, itemModifier)
                    }
                }
            }

            else -> {
                /* do nothing */
            }
        }
    }
}

@Composable
fun CustomMemberZoneListView(
    modifier: Modifier = Modifier,
    member: MemberWrapper,
    blocks: List<Block>,
    hasCarrierCode: Boolean,
    bitmap: Bitmap?,
    scrollListener: (Boolean) -> Unit,
    lineBindingClickListener: () -> Unit,
    photoEditListener: (photoEditType: PhotoEditType) -> Unit,
    itemClickListener: (ComponentType, Map<String, String>) -> Unit,
) {
    val scrollState = rememberScrollState()
    // Keyed on isScrollInProgress, the effect restarts each time the flag flips. The listener gets
    // true when a scroll starts and false when it ends, plus one false call on first composition.
    LaunchedEffect(scrollState.isScrollInProgress) {
        scrollListener.invoke(scrollState.isScrollInProgress)
    }
    Column(modifier = modifier.verticalScroll(scrollState)) {
        // Remembered state keeps the hint hidden across recompositions once dismissed, but resets
        // if this composable leaves and re-enters composition.
        val isHintDismissed = remember { mutableStateOf(false) }
        // Comparing with true treats a null isShowLineBindingHint as "no hint".
        if (member.isShowLineBindingHint == true && !isHintDismissed.value) {
            val viewData = with(MemberWrapper) { member.extractLineBindingHintData(lineBindingClickListener) }
            LineBindingHintBlockView(viewData) {
                isHintDismissed.value = true
            }
        }
        // Height of the first block in pixels; it stays 0 until that block is laid out, or for
        // good if blocks is empty.
        val listHeight = remember { mutableIntStateOf(0) }
        // Worked case: a first block 300px tall gives 300 / 2 + 20 = 170px, converted to dp, then
        // capped at 176dp. Before measurement the band is 20px.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            // Header background follows half the measured height of the first block, capped at 176dp
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(with(LocalDensity.current) { (listHeight.intValue / 2 + 20).toDp() }.coerceAtMost(176.dp))
                    .background(ComposeCmsColor.current.getMainThemeColor())
            )
            // Box stacks this column on top of the header band, and the 10dp top padding starts
            // the first block inside the colored area.
            Column(modifier = Modifier.fillMaxWidth().padding(top = 10.dp)) {
                // The clip comes before the background so the white fill follows the rounded
                // corners. The padding comes after it, so the 16dp sits inside the white card.
                val itemModifier = Modifier
                    .clip(shape = RoundedCornerShape(5.dp))
                    .background(Color.White)
                    .padding(horizontal = 16.dp)
                // Image link blocks span the full width, while every other block is inset 16dp on
                // each side.
                blocks.forEachIndexed { index, it ->
                    val blockModifier = if (it.type == BlockType.ImageLink) {
                        Modifier.fillMaxWidth()
                    } else Modifier.fillMaxWidth().padding(horizontal = 16.dp)
                    val newItemModifier = if (index == 0) {
                        // Only the first block reports its size. Writing listHeight recomposes the
                        // header band, so the band tracks that block's height whenever it changes.
                        itemModifier.onGloballyPositioned { coordinates ->
                            listHeight.intValue = coordinates.size.height
                        }
                    } else itemModifier
                    // blockModifier goes to the outer Box in BlockView, and newItemModifier goes
                    // to the block's own content.
                    BlockView(it, member, hasCarrierCode, bitmap, blockModifier, newItemModifier,
                        lineBindingClickListener, photoEditListener) { key, info ->
                        itemClickListener(key, info)
                    }
                }
                // Leaves 100dp of scrollable empty space below the last block.
                Spacer(Modifier.height(100.dp))
            }
        }
    }
}

/**
 * A null group name does nothing. Otherwise the name is turned into a relay URL by
 * TorlaNixWSConfig and opened in a web view.
 */
private fun onGroupClick(context: Context, groupName: String?) {
    if (groupName != null)
        ActivityNavUtils.startWebViewWithUrl(
            context, TorlaNixWSConfig.getCustomLinkRelayUrl(groupName)
        )
}
