/*
 * Builds the screen's UiState from the member wrapper, blocks and photo.
 */
package com.torlanix.memberzone.custom

import android.graphics.Bitmap
import com.torlanix.data.model.memberzone.custom.Block
import com.torlanix.memberzone.custom.CustomMemberZoneViewModel.UiState
import com.torlanix.memberzone.custom.data.MemberWrapper

private fun uiStateOf(
    memberWrapper: MemberWrapper?,
    blocks: List<Block>?,
    photo: Bitmap?
): UiState {
    // Without a member wrapper the state is Nothing, even if blocks or photo exist.
    return if (memberWrapper == null) {
        UiState.Nothing
    } else {
        UiState.Success(
            memberWrapper = memberWrapper,
            blocks = blocks,
            photo = photo
        )
    }
}
