package com.torlanix.data.model.invitecode

import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.gson.TorlanixDate

/**
 * GetInviteHistory answer: one page of the members the member invited, of one [InviteHistoryType],
 * with how many there are in all.
 */
data class InviteHistoryResponse(
    @SerializedName("ReturnCode")
    val returnCode: String? = null,
    @SerializedName("Message")
    val message: String? = null,
    @SerializedName("Data")
    val inviteHistoryList: InviteHistoryList? = null,
)

data class InviteHistoryList(
    @SerializedName("TotalCount")
    val totalCount: Int?,
    @SerializedName("List")
    val histories: List<InviteHistory>?,
)

/** One invited member: who, the invite promotion's task and its state, and the reward campaign. */
data class InviteHistory(
    @SerializedName("PromotionEngineId")
    val promotionEngineId: Long?,
    @SerializedName("MemberName")
    val memberName: String?,
    @SerializedName("MemberCellPhone")
    val memberCellPhone: String?,
    @SerializedName("Status")
    val status: Status?,
    @SerializedName("Description")
    val description: String?,
    @SerializedName("FinishDateTime")
    val finishDateTime: TorlanixDate?,
    @SerializedName("Campaign")
    val campaign: Campaign?,
)

/** Which records GetInviteHistory lists: the invites still running, or those that ended. */
enum class InviteHistoryType(val typeName: String) {
    Processing("Processing"),
    End("End"),
}

/** An invite's state. */
enum class Status {
    Processing,
    Finish,
    Cancel,
}

/** Whether an invite's reward was given: Success, None (nothing to give yet) or OverQuota (none left). */
enum class CampaignStatus {
    None,
    Success,
    OverQuota,
}
