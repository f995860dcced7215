package com.torlanix.memberzone.v2.data

/**
 * One row of the member zone list; MemberZoneAdapter picks the row's view type from its class.
 */
interface IMemberZoneData
