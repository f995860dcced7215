package com.torlanix.memberzone.v3.sectiondata

import com.torlanix.memberzone.v2.data.IMemberZoneData

/**
 * A row of the member zone's common card (plain rows and the promotion row): the adapter finds the
 * card's first and last row by this type, and the item decoration draws the card around them.
 */
interface MemberCommonItemData : IMemberZoneData
