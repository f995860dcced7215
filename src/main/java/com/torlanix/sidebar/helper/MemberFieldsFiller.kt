/*
 * Copies member profile values from a VIP member response into a MemberHelper. Each member entry
 * with a non-blank value has its column name compared, ignoring case, against fixed field names
 * and cellphone, country-code and country-profile types. The setter for each match receives the
 * value, and entries with unknown columns are ignored.
 */
package com.torlanix.sidebar.helper

import android.content.Context
import com.torlanix.base.utils.StringUtils
import com.torlanix.data.model.memberzone.VipMemberItemCommon
import com.torlanix.data.model.memberzone.VipMemberItemData
import com.torlanix.memberzone.membersetting.field.MemberSettingFieldViewController

class MemberFieldsFiller(context: Context? = null, memberHelper: MemberHelper? = null) {

    /**
     * Uses the given helper when present; otherwise it builds one from context, which may itself
     * be null.
     */
    val memberHelper: MemberHelper = memberHelper ?: MemberHelper(context)

    fun fillMemberFields(data: VipMemberItemData) {
        data.datum.members.forEach { it ->
            if (StringUtils.isEmptyOrBlank(it.value)) {
                return@forEach
            }
            // The checks are independent ifs, not else-ifs, so one entry reaches every setter
            // whose name it equals; comparisons ignore case.
            if (it.columnName.equals(MemberSettingFieldViewController.FixedType.FIRST_NAME.columnName, true)) {
                memberHelper.setFirstName(it.value)
            }
            if (it.columnName.equals(MemberSettingFieldViewController.FixedType.LAST_NAME.columnName, true)) {
                memberHelper.setLastName(it.value)
            }
            if (it.columnName.equals(MemberSettingFieldViewController.FixedType.FULL_NAME.columnName, true)) {
                memberHelper.setFullName(it.value)
            }
            if (it.columnName.equals(MemberSettingFieldViewController.FixedType.EMAIL.columnName, true)) {
                memberHelper.setEmail(it.value)
            }
            if (it.columnName.equals(MemberSettingFieldViewController.FixedType.BIRTHDAY.columnName, true)) {
                memberHelper.setBirthday(it.value)
            }
            // These three types are compared through the enum's toString rather than a columnName
            // property.
            if (it.columnName.equals(VipMemberItemCommon.TYPE.CELLPHONE.toString(), true)) {
                memberHelper.setCellPhone(it.value)
            }
            if (it.columnName.equals(VipMemberItemCommon.TYPE.COUNTRY_CODE.toString(), true)) {
                memberHelper.setMemberCountryCode(it.value)
            }
            if (it.columnName.equals(VipMemberItemCommon.TYPE.COUNTRY_PROFILE_ID.toString(), true)) {
                memberHelper.setCountryProfileId(it.value)
            }
        }
    }
}
