/*
 * Holds the Gson-parsed list of membership card operation settings, where each entry links one
 * operation to a validation rule, its rule value, a hint text, a points-transfer popup flag and
 * extra display columns.
 */
package com.torlanix.data.model.memberzone

import com.google.gson.annotations.SerializedName

data class MembershipCardOperationSettings(
    @SerializedName("Data") val data: List<OperationSetting>?,
) {
    /**
     * An entry has no required field, so a null ruleType, hint or column list has to be handled by
     * the caller.
     */
    data class OperationSetting(
        @SerializedName("OperationType") val operationType: MembershipCardOperationType?,
        @SerializedName("RuleType") val ruleType: MembershipCardOperationValidateRule?,
        @SerializedName("RuleTypeValue") val ruleTypeValue: String?,
        @SerializedName("OperationHint") val operationHint: String?,
        @SerializedName("EnablePointsTransferPopup") val enablePointsTransferPopup: Boolean? = false,
        @SerializedName("CustomColumns") val customColumns: List<CustomColumn>?
    )

    data class CustomColumn(
        @SerializedName("DisplayPriority") val priority: Int,
        @SerializedName("ColumnName") val columnName: String,
        @SerializedName("Value") val value: String,
    )
}
