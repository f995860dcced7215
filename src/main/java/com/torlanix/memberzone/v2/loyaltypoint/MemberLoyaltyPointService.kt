/*
 * Exposes six TorlaNixApiClientV2 calls for the loyalty point screen. Each one takes the shop id
 * and forwards its arguments unchanged. observeOn only changes the thread on which results and
 * errors reach subscribers; it does not move where the request itself runs.
 */
package com.torlanix.memberzone.v2.loyaltypoint

import com.torlanix.base.api.TorlaNixApiClientV2
import com.torlanix.data.model.memberzone.MemberInfoData
import com.torlanix.data.model.memberzone.MembershipCardMeta
import com.torlanix.data.model.memberzone.TotalBalancePointReturnCode
import com.torlanix.data.model.memberzone.TransactionLinkEnableResult
import com.torlanix.data.model.memberzone.TransactionReturnCode
import com.torlanix.data.model.memberzone.VIPMemberDisplaySettings
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Thin wrapper over TorlaNixApiClientV2 that adds no caching, retry or error mapping. Every call
 * returns the client's Flowable, delivered on the main thread (the presenter shows its results).
 */
class MemberLoyaltyPointService {
    fun getTransactionLinkEnabled(shopId: Int): Flowable<TransactionLinkEnableResult> =
        TorlaNixApiClientV2.getTransactionLinkEnabled(shopId).observeOn(AndroidSchedulers.mainThread())

    /**
     * A null membershipCardCode is forwarded as null; this layer picks no default card.
     */
    fun getTotalBalancePoint(
        shopId: Int,
        membershipCardCode: String?,
    ): Flowable<TotalBalancePointReturnCode> = TorlaNixApiClientV2.getTotalBalancePoint(shopId, membershipCardCode).observeOn(AndroidSchedulers.mainThread())

    fun getMembershipCardMeta(shopId: Int): Flowable<MembershipCardMeta> =
        TorlaNixApiClientV2.getMembershipCardMeta(shopId).observeOn(AndroidSchedulers.mainThread())

    fun getMemberInfo(shopId: Int): Flowable<MemberInfoData> = TorlaNixApiClientV2.getMemberInfo(shopId).observeOn(AndroidSchedulers.mainThread())

    /**
     * startIndex and maxCount are not checked here, so any paging bounds must be enforced by the
     * caller.
     */
    fun getTransactionList(
        shopId: Int,
        startIndex: Int,
        maxCount: Int,
        membershipCardCode: String?,
    ): Flowable<TransactionReturnCode> =
        TorlaNixApiClientV2.getTransactionList(shopId, startIndex, maxCount, membershipCardCode).observeOn(AndroidSchedulers.mainThread())

    fun getVipDisplaySettings(shopId: Int): Flowable<VIPMemberDisplaySettings> =
        TorlaNixApiClientV2.getVipDisplaySettings(shopId).observeOn(AndroidSchedulers.mainThread())
}
