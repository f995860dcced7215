package com.torlanix.memberzone.v2.loyaltypoint

import com.torlanix.base.api.TorlaNixApiClientV2
import com.torlanix.data.model.memberzone.MemberInfoData
import com.torlanix.data.model.memberzone.MembershipCardMeta
import com.torlanix.data.model.memberzone.TotalBalancePointReturnCode
import com.torlanix.data.model.memberzone.TransactionLinkEnableResult
import com.torlanix.data.model.memberzone.TransactionReturnCode
import com.torlanix.data.model.memberzone.VIPMemberDisplaySettings
import io.reactivex.Flowable

/**
 * Thin wrapper over TorlaNixApiClientV2 that adds no caching, retry or error mapping. Every call
 * returns a Flowable from the client as is.
 */
class MemberLoyaltyPointService {
    fun getTransactionLinkEnabled(shopId: Int): Flowable<TransactionLinkEnableResult> =
        TorlaNixApiClientV2.getTransactionLinkEnabled(shopId)

    fun getTotalBalancePoint(
        shopId: Int,
        membershipCardCode: String?,
    ): Flowable<TotalBalancePointReturnCode> = TorlaNixApiClientV2.getTotalBalancePoint(shopId, membershipCardCode)

    fun getMembershipCardMeta(shopId: Int): Flowable<MembershipCardMeta> =
        TorlaNixApiClientV2.getMembershipCardMeta(shopId)

    fun getMemberInfo(shopId: Int): Flowable<MemberInfoData> = TorlaNixApiClientV2.getMemberInfo(shopId)

    /**
     * startIndex and maxCount select one page of records. A null membershipCardCode is passed
     * through unchanged.
     */
    fun getTransactionList(
        shopId: Int,
        startIndex: Int,
        maxCount: Int,
        membershipCardCode: String?,
    ): Flowable<TransactionReturnCode> =
        TorlaNixApiClientV2.getTransactionList(shopId, startIndex, maxCount, membershipCardCode)

    fun getVipDisplaySettings(shopId: Int): Flowable<VIPMemberDisplaySettings> =
        TorlaNixApiClientV2.getVipDisplaySettings(shopId)
}
