/*
 * Callback contract that receives the birthday date picker whose value changed.
 */
package com.torlanix.memberzone

import com.torlanix.event.MemberZoneSettingDatePicker

interface OnBirthdayChangeListener {
    fun onBirthdayChanged(datePicker: MemberZoneSettingDatePicker)
}
