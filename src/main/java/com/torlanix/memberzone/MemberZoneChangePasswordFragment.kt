package com.torlanix.memberzone

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.torlanix.R
import com.torlanix.base.api.LoginApiClient
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.retrofit.ApiErrorHandler
import com.torlanix.base.views.appcompat.RetrofitActionBarFragment
import com.torlanix.sidebar.helper.MemberHelper
import kotlinx.coroutines.launch

/**
 * The member zone's change-password page (ActivityNavUtils.startMemberZoneChangePassword, reached
 * from the member zone's change-password row once the member's cell phone is known): the member
 * types the new password twice and the shop's member reset-password call stores it for the given
 * country code and phone number. Answers as in the force reset flow: API3161 done, other codes
 * show the server's message.
 */
class MemberZoneChangePasswordFragment : RetrofitActionBarFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.memberzone_change_password, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarTitle(R.string.memberzone_change_password_title)
        val countryCode = arguments?.getString(ARG_COUNTRY_CODE).orEmpty()
        val phoneNumber = arguments?.getString(ARG_PHONE_NUMBER).orEmpty()
        val password = view.findViewById<EditText>(R.id.change_password_new)
        val confirm = view.findViewById<EditText>(R.id.change_password_confirm)
        val message = view.findViewById<TextView>(R.id.change_password_message)
        view.findViewById<View>(R.id.change_password_button).setOnClickListener {
            val newPassword = password.text.toString()
            when {
                newPassword.isEmpty() -> message.setText(R.string.memberzone_change_password_empty)
                newPassword != confirm.text.toString() -> message.setText(R.string.memberzone_change_password_mismatch)
                else -> changePassword(countryCode, phoneNumber, newPassword, message)
            }
        }
    }

    private fun changePassword(countryCode: String, phoneNumber: String, password: String, message: TextView) {
        val countryProfileId = MemberHelper(requireContext()).getCountryProfileId().toIntOrNull() ?: 0
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val result = LoginApiClient.finishTorlaNixMemberResetPassword(
                    countryCode,
                    countryProfileId,
                    phoneNumber,
                    password,
                    NyConfigV2.getShopId(),
                    "AndroidApp",
                    "Mobile",
                    NyConfigV2.getAppVersion(),
                    null,
                    null,
                    null,
                    null,
                )?.body()
                if (result?.ReturnCode == "API3161") {
                    Toast.makeText(context, R.string.memberzone_change_password_done, Toast.LENGTH_LONG).show()
                    activity?.finish()
                } else {
                    message.text = result?.Message.orEmpty()
                }
            } catch (error: Throwable) {
                ApiErrorHandler.handleError(error)
            }
        }
    }

    companion object {
        const val ARG_COUNTRY_CODE = "arg_country_code"
        const val ARG_PHONE_NUMBER = "arg_phone_number"
    }
}
