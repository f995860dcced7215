package com.torlanix.memberzone.v3.sectiondata

import com.torlanix.memberzone.v2.data.IMemberZoneData

/**
 * The blank row the adapter appends after the last section; it carries no data, so one instance
 * serves every list.
 */
class MemberFooterItemData private constructor() : IMemberZoneData {
    companion object {
        @JvmField
        val instance = MemberFooterItemData()
    }
}
