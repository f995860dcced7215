/*
 * Binds a LINE user id to the member. It first makes sure the phone number, country code and
 * country profile id are present, and reloads them from the VIP member item when any one is empty.
 * It then publishes the bind outcome to lineBindingResult. A failure at any step is caught as a
 * whole and leaves lineBindingResult unchanged; the error reaches ApiErrorHandler only when
 * showError is set.
 */
package com.torlanix.memberzone.custom

import com.torlanix.base.retrofit.ApiErrorHandler
import com.torlanix.data.model.memberzone.BindingLineMemberResult
import com.torlanix.sidebar.helper.MemberFieldsFiller
import com.torlanix.utils.Utils

/*綁定Line時要先把Member補齊*/
class BindLineMemberJob(
    private val showError: Boolean,
    private val viewModel: CustomMemberZoneViewModel,
    private val lineUserId: String
) {

    suspend fun run() {
        try {
            var fillMember = false

            val phoneNumber = viewModel.memberHelper.cellPhone
            // fillMember becomes true only when all three fields are non-empty; for example, a
            // phone and country code with an empty countryProfileId still trigger a reload.
            if (phoneNumber.isNotEmpty()) {
                val countryCode = viewModel.memberHelper.memberCountryCode
                if (countryCode.isNotEmpty()) {
                    val countryProfileId = viewModel.memberHelper.countryProfileId
                    if (countryProfileId.isNotEmpty()) {
                        fillMember = true
                    }
                }
            }

            if (!fillMember) {
                // If getVIPMemberItem returns null, the bind still goes ahead with whatever
                // memberHelper already holds.
                val data = viewModel.repo.getVIPMemberItem()
                if (data != null) {
                    MemberFieldsFiller(memberHelper = viewModel.memberHelper).fillMemberFields(data)
                }
            }

            // The fields are read again here, after the reload, so any refilled values are the
            // ones sent; a non-numeric profile id is sent as null through toIntOrNull.
            val result = viewModel.repo.bindLineMember(
                viewModel.memberHelper.cellPhone,
                lineUserId,
                Utils.getAppVersionName(),
                viewModel.memberHelper.memberCountryCode,
                viewModel.memberHelper.countryProfileId.toIntOrNull()
            )
            // A null returnCode is reported as Unknown.
            viewModel.lineBindingResult.value = result.returnCode?.let {
                BindingLineMemberResult.from(it)
            } ?: BindingLineMemberResult.Unknown
        } catch (e: Throwable) {
            if (showError) {
                ApiErrorHandler.handleError(e)
            }
        }
    }
}
