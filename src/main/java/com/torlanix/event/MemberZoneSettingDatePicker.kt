package com.torlanix.event

import android.widget.EditText

/**
 * A date field of the member data form was tapped: the field, the date it shows (0 for a part it
 * doesn't have yet) and whether it is the birthday.
 */
class MemberZoneSettingDatePicker(
    @JvmField val editText: EditText,
    @JvmField val year: Int,
    @JvmField val month: Int,
    @JvmField val day: Int,
    @JvmField val isBirthday: Boolean,
)
