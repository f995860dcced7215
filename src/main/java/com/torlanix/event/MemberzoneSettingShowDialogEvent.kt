package com.torlanix.event

import android.view.View
import com.torlanix.data.model.memberzone.VipMemberItemCommon

/**
 * A drop-down field of the member data form was tapped: the field's item and its view, so that the
 * form can show the item's choices.
 */
class MemberzoneSettingShowDialogEvent(
    @JvmField val item: VipMemberItemCommon,
    @JvmField val view: View,
)
