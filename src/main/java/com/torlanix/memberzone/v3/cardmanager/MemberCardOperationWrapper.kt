package com.torlanix.memberzone.v3.cardmanager

import com.torlanix.data.model.memberzone.MembershipCardOperationType
import com.torlanix.data.model.memberzone.MembershipCardOperationValidateRule

/**
 * One operation setting of the member card with its nulls already replaced (see
 * MemberCardManagerViewModel.getOperationSetting).
 */
data class MemberCardOperationWrapper(
    val operationType: MembershipCardOperationType,
    val ruleType: MembershipCardOperationValidateRule,
    val ruleTypeValue: String,
    val operationHint: String,
    val enablePointsTransferPopup: Boolean,
    val customColumns: List<CustomColumn>,
) {
    /** An operation whose rule the app does not know is treated as switched off. */
    fun isEnabled(): Boolean = ruleType != MembershipCardOperationValidateRule.Unknown

    data class CustomColumn(
        val columnName: String,
        val value: String,
    )
}
