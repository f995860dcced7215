package com.torlanix.memberzone.v3

import com.torlanix.base.api.WebApiClient
import com.torlanix.data.model.memberzone.MemberInfoData
import com.torlanix.memberzone.v3.sectiondata.MemberPersonalInfoWrapper
import com.torlanix.retrofit.unwrapBody
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * 取得會員基本資訊
 */
internal fun memberInfoFlow(
    storeId: Int,
): Flow<MemberPersonalInfoWrapper> = flow {
    // Errors from fetchMemberInfo or unwrapBody end the flow before anything is emitted.
    val originData: MemberInfoData = WebApiClient.fetchMemberInfo(storeId).unwrapBody()
    // Missing data yields an empty avatarUrl and a null memberDefaultCard; only the first card
    // flagged isDefault is used, and imageUrl is always empty.
    val data = MemberPersonalInfoWrapper(
        avatarUrl = originData.data?.avatarUrl ?: "",
        memberDefaultCard = originData.data?.membershipCards?.firstOrNull { it.isDefault }?.let {
            MemberPersonalInfoWrapper.MemberCard(
                id = it.cardMetaId,
                code = it.membershipCardCode,
                imageUrl = ""
            )
        }
    )
    emit(data)
}
