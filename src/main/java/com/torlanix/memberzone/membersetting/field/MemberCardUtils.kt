package com.torlanix.memberzone.membersetting.field

import com.torlanix.data.model.memberzone.VipMemberItemCommon

/**
 * Maps a drop-down field of the member data form between the value the server keeps and the
 * description the member sees.
 */
object MemberCardUtils {

    /** The description of the item's current value; empty when no choice has that value. */
    @JvmStatic
    fun getDropDownDesc(item: VipMemberItemCommon): String =
        item.display?.dropDownEntities?.firstOrNull { it.value == item.value }?.desc.orEmpty()

    /** The value of the choice shown as [desc]; empty when no choice has that description. */
    @JvmStatic
    fun getDropDownValue(desc: String?, item: VipMemberItemCommon): String =
        item.display?.dropDownEntities?.firstOrNull { it.desc == desc }?.value.orEmpty()
}
