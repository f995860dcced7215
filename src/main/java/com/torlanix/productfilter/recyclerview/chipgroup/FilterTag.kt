package com.torlanix.productfilter.recyclerview.chipgroup

/** One option chip of a filter group: its id, the name shown, and whether it is chosen. */
data class FilterTag(
    val id: String,
    val name: String,
    val isSelected: Boolean,
)
