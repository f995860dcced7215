/*
 * Flow that emits one default-constructed total balance point result and then completes.
 */
package com.torlanix.memberzone.v3

import com.torlanix.data.model.memberzone.TotalBalancePointReturnCode
import kotlinx.coroutines.flow.flow

internal fun memberZoneLoyaltyPointsFlow() =
    flow { emit(TotalBalancePointReturnCode()) }
