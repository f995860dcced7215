/*
 * Turns an upstream failure into one emitted MemberTierCalculateDescription, so collectors receive
 * a value rather than the error; the signature fits a Flow catch handler.
 */
package com.torlanix.memberzone.v3

import com.torlanix.data.model.memberzone.MemberTierCalculateDescription
import com.torlanix.data.model.memberzone.MemberTierCalculateDescriptionData
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<MemberTierCalculateDescription>.memberTierCalculateDescriptionFlow(
    cause: Throwable
) {
    emit(
        MemberTierCalculateDescription(
            "",
            "",
            MemberTierCalculateDescriptionData("")
        )
    )
}
