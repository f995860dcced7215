/*
 * Flow that emits one default-constructed member-cards detail value, then completes.
 */
package com.torlanix.memberzone.v3

import com.torlanix.data.model.memberzone.MemberCardsDetailData
import kotlinx.coroutines.flow.flow

internal fun memberCardsDetailDataFlow() =
    flow { emit(MemberCardsDetailData()) }
