/*
 * A member-zone data entry holding only an open-card status wrapper.
 */
package com.torlanix.memberzone.v3.data

import com.torlanix.memberzone.v2.data.IMemberZoneData

data class MemberSettingV2Item(
    val openCardV2StatusWrapper: OpenCardV2StatusWrapper,
) : IMemberZoneData
