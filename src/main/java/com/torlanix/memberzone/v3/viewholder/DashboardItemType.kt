package com.torlanix.memberzone.v3.viewholder

/**
 * One entry of a member zone dashboard block; each dashboard holder lists its own entry types.
 */
interface DashboardItemType
