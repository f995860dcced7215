package com.garravio.sdk.wallet

/**
 * Immutable entry that pairs drawable and title integers with a ManageAction.
 */
data class ToolDataItem(
    val drawableInt: Int,
    val titleId: Int,
    val type: ManageAction
)
