package com.torlanix.memberzone.v3

import com.torlanix.data.model.memberzone.StoreCreditAccountResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits one default-constructed response instead of leaving the flow empty.
 */
internal suspend fun FlowCollector<StoreCreditAccountResponse>.storeCreditAccountFlow() {
    emit(
        StoreCreditAccountResponse()
    )
}
