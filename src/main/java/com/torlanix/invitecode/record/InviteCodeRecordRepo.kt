/*
 * Loads paged invite history for the current shop and member as two lists, processing and
 * finished, and maps each entry into a display wrapper with localized text. Both list loaders call
 * the same endpoint with a different history type and share the reward and status formatters. Each
 * loader publishes the server's total count to its own LiveData, but only for the first page.
 * Counts are posted from suspend calls, so observers receive them asynchronously. A null history
 * list yields an empty page and a count of 0.
 */
package com.torlanix.invitecode.record

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.torlanix.IdManager
import com.torlanix.R
import com.torlanix.base.api.WebApiClient
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.utils.datetimeformatter.DateTimeFormatter
import com.torlanix.data.model.invitecode.Campaign
import com.torlanix.data.model.invitecode.CampaignStatus
import com.torlanix.data.model.invitecode.InviteHistoryType
import com.torlanix.data.model.invitecode.Status
import com.torlanix.invitecode.record.list.InviteCodeRecordListWrapper

class InviteCodeRecordRepo(private val context: Context) {

    /**
     * Backing holders for the two totals; each stays unset until a page with startIndex 0 is
     * loaded for that list.
     */
    private val processingCount = MutableLiveData<Int>()
    val processingCountLiveData: LiveData<Int> = processingCount
    private val completeCount = MutableLiveData<Int>()
    val completeCountLiveData: LiveData<Int> = completeCount

    /**
     * startIndex and limit are passed to the endpoint unchanged; the member id comes from a new
     * IdManager on every call.
     */
    suspend fun getProcessingList(startIndex: Int, limit: Int): List<InviteCodeRecordListWrapper> {
        val response = WebApiClient.getInviteHistory(
            InviteHistoryType.Processing.typeName,
            startIndex,
            limit,
            NyConfigV2.getShopId().toLong(),
            IdManager().memberId.toLong()
        )

        // The total count is only published when the first page is loaded
        if (startIndex == 0) {
            // A missing history list posts 0 rather than leaving the count unset.
            processingCount.postValue(response.inviteHistoryList?.totalCount ?: 0)
        }

        // Each history becomes a Processing row: a null promotionEngineId becomes 0L, a null name
        // or phone becomes empty text, and a missing finish time is formatted from 0 millis.
        return response.inviteHistoryList?.histories?.map { history ->
            InviteCodeRecordListWrapper.Processing(
                promotionId = history.promotionEngineId ?: 0L,
                userNameAndPhone = context.getString(
                    R.string.invite_code_user_name_phone_format, history.memberName ?: "", history.memberCellPhone ?: ""),
                statusText = getStatusText(history.status),
                description = context.getString(R.string.invite_code_record_mission_title, history.description),
                reward = getCampaignRewardText(history.campaign),
                date = DateTimeFormatter.fromMillis(history.finishDateTime?.timeLong ?: 0L).format().toString()
            )
        } ?: emptyList()
    }

    /**
     * Same flow as getProcessingList but with the End history type, producing Complete rows. These
     * rows also carry the campaign's raw status and type, both null when the campaign is absent.
     */
    suspend fun getCompleteList(startIndex: Int, limit: Int): List<InviteCodeRecordListWrapper> {
        val response = WebApiClient.getInviteHistory(
            InviteHistoryType.End.typeName,
            startIndex,
            limit,
            NyConfigV2.getShopId().toLong(),
            IdManager().memberId.toLong()
        )

        // The total count is only published when the first page is loaded
        if (startIndex == 0) {
            completeCount.postValue(response.inviteHistoryList?.totalCount ?: 0)
        }

        return response.inviteHistoryList?.histories?.map { history ->
            InviteCodeRecordListWrapper.Complete(
                promotionId = history.promotionEngineId ?: 0L,
                userNameAndPhone = context.getString(
                    R.string.invite_code_user_name_phone_format, history.memberName ?: "", history.memberCellPhone ?: ""),
                statusText = getStatusText(history.status),
                description = context.getString(R.string.invite_code_record_mission_title, history.description),
                reward = getCampaignRewardText(history.campaign),
                date = DateTimeFormatter.fromMillis(history.finishDateTime?.timeLong ?: 0L).format().toString(),
                rewardStatus = history.campaign?.status,
                rewardType = history.campaign?.type
            )
        } ?: emptyList()
    }

    /**
     * Every result uses the same reward title format; only the inserted value changes with the
     * campaign status.
     */
    fun getCampaignRewardText(campaign: Campaign?): String {
        return when (campaign?.status) {
            // An OverQuota campaign shows the localized "none" reward text.
            CampaignStatus.OverQuota -> context.getString(
                R.string.invite_code_record_reward_title,
                context.getString(R.string.invite_code_record_reward_none)
            )
            // None and Success show the first item of campaign.description, or empty text when the
            // description is null or empty.
            CampaignStatus.None,
            CampaignStatus.Success -> context.getString(
                R.string.invite_code_record_reward_title,
                campaign?.description?.firstOrNull() ?: ""
            )
            else -> context.getString(R.string.invite_code_record_reward_title, " - ")
        }
    }

    /**
     * Only Finish and Cancel get a labelled status line; any other status, including null, yields
     * an empty string.
     */
    fun getStatusText(status: Status?): String {
        return when (status) {
            Status.Finish -> context.getString(
                R.string.invite_code_record_status,
                context.getString(R.string.invite_code_record_status_complete)
            )
            Status.Cancel -> context.getString(
                R.string.invite_code_record_status,
                context.getString(R.string.invite_code_record_status_cancel)
            )
            else -> ""
        }
    }

    /**
     * Returns the same LiveData objects as the public properties, so callers may use either.
     */
    fun getProcessingCount(): LiveData<Int> {
        return processingCountLiveData
    }

    fun getCompleteCount(): LiveData<Int> {
        return completeCountLiveData
    }
}
