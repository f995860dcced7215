/*
 * Orders operation-settings custom columns by ascending priority, so sorting puts lower priority
 * values first.
 */
package com.torlanix.memberzone.v3.cardmanager

import com.torlanix.data.model.memberzone.MembershipCardOperationSettings

class OperationSettingsPriorityComparator : Comparator<MembershipCardOperationSettings.CustomColumn> {
    /**
     * compareValues ranks null below any value, so a column with a null priority would sort first.
     */
    override fun compare(
        left: MembershipCardOperationSettings.CustomColumn,
        right: MembershipCardOperationSettings.CustomColumn,
    ): Int = compareValues(left.priority, right.priority)
}
