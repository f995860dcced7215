/*
 * Renders the success state as a Box with the member zone list pinned to the top and, when the
 * blocks include a footer-buttons block, a floating copy of that block pinned to the bottom. The
 * list's scroll callback writes a remembered flag that both children share. The flag sets the
 * target of an animated alpha on the footer column. List clicks go to the fragment's line-privacy,
 * photo and component handlers. Footer clicks reach the same component handler.
 */
package com.torlanix.memberzone.custom

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp
import com.torlanix.data.model.memberzone.custom.BlockType
import com.torlanix.memberzone.custom.compose.blocks.renderFloatingCustomLinkBlockView
import com.torlanix.memberzone.custom.compose.CustomMemberZoneListView

/**
 * Content shown by `CustomMemberZoneFragment#onCreateView` for a
 * [CustomMemberZoneViewModel.UiState.Success]: the member zone list, plus the footer buttons block
 * floating at the bottom, which fades out while the list reports scrolling.
 */
internal class CustomMemberZoneFragmentContent(
    private val success: CustomMemberZoneViewModel.UiState.Success,
    private val fragment: CustomMemberZoneFragment,
) {
    @Composable
    fun renderContent() {
        Box(modifier = Modifier) {
            // Starts true so the footer is visible on the first frame, and remember keeps it
            // across recompositions; the scroll listener stores the negation of what the list
            // reports, so true hides the footer and false brings it back.
            val showFloatingButton = remember { mutableStateOf(true) }
            CustomMemberZoneListView(
                modifier = Modifier.align(Alignment.TopCenter),
                member = success.member,
                blocks = success.blocks,
                hasCarrierCode = fragment.hasCarrierCode,
                bitmap = success.barcodeImage,
                scrollListener = { vertical -> showFloatingButton.value = !vertical },
                lineBindingClickListener = fragment::showLinePrivacyDialog,
                photoEditListener = { photoEditType ->
                    fragment.photoController.onPhotoEditTypeSelected(photoEditType)
                },
                itemClickListener = { blockType, additionalInfo ->
                    fragment.handleComponentClick(blockType, additionalInfo)
                },
            )
            // Only the first FooterButtons block is floated; with none, nothing is drawn at the
            // bottom and no alpha animation is created.
            val footerButtons = success.blocks.firstOrNull { it.type == BlockType.FooterButtons }
            if (footerButtons != null) {
                // Eases between 1 and 0 over 300 ms instead of jumping. For example, a scroll
                // report at full opacity makes the target 0, so the footer has fully faded 300 ms
                // later.
                val alphaAnimRatio = animateFloatAsState(
                    targetValue = if (showFloatingButton.value) 1F else 0F,
                    animationSpec = tween(300),
                    label = "FloatingCustomLinkBlockView Animation",
                )
                Column(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .alpha(alphaAnimRatio.value),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The block type is fixed to FooterButtons here, since this callback only
                    // passes the extra info along.
                    renderFloatingCustomLinkBlockView(
                        block = footerButtons,
                        itemClickListener = { additionalInfo ->
                            fragment.handleComponentClick(BlockType.FooterButtons, additionalInfo)
                        },
                    )
                    // Leaves a 20 dp gap under the buttons so they sit above the Box's bottom
                    // edge.
                    Spacer(modifier = Modifier.height(20.dp))
                }
            }
        }
    }
}
