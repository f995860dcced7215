/*
 * Lets the member change the password. The button first compares the two new-password fields
 * locally, and only when they match passes the old and new passwords with the shop id to the view
 * model. Three LiveData streams drive the view: loading disables the button, checkPasswdState
 * turns the view model's checks into a message, and passwdChangeState reports the server result,
 * closing the activity on success. The shop's password rule is requested once the observers are
 * attached.
 */
package com.torlanix.memberzone

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.viewModels
import com.torlanix.R
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.views.appcompat.RetrofitActionBarFragment
import com.torlanix.memberzone.MemberZoneChangePasswordViewModel.CheckPasswdState
import com.torlanix.memberzone.MemberZoneChangePasswordViewModel.PasswdChangeState

/**
 * The member zone's change-password page (ActivityNavUtils.startMemberZoneChangePassword, reached
 * from the member zone's change-password row once the member's cell phone is known): the member
 * types the current password and the new one twice; MemberZoneChangePasswordViewModel checks the
 * new one against the shop's length rule and changes it (ChangeTorlaNixMemberPassword).
 */
class MemberZoneChangePasswordFragment : RetrofitActionBarFragment() {

    /**
     * The view model takes a repository, so a factory supplies a PasswordSettingRepository.
     */
    private val viewModel: MemberZoneChangePasswordViewModel by viewModels {
        MemberZoneChangePasswordViewModelFactory(PasswordSettingRepository())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.memberzone_change_password, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarTitle(R.string.memberzone_change_password_title)
        // The shop id is read once per view creation and is used both for the rule fetch and for
        // the change.
        val shopId = NyConfigV2.getShopId()
        val oldPassword = view.findViewById<EditText>(R.id.change_password_old)
        val password = view.findViewById<EditText>(R.id.change_password_new)
        val confirm = view.findViewById<EditText>(R.id.change_password_confirm)
        val message = view.findViewById<TextView>(R.id.change_password_message)
        val button = view.findViewById<View>(R.id.change_password_button)
        button.setOnClickListener {
            // A mismatch is caught here without a server call; two empty fields match and go on to
            // the view model, whose states include NewPasswdEmpty.
            if (password.text.toString() != confirm.text.toString()) {
                message.setText(R.string.memberzone_change_password_mismatch)
            } else {
                viewModel.validateAndChangePassword(oldPassword.text.toString(), password.text.toString(), shopId)
            }
        }
        // Disabling the button while loading keeps a second tap from starting another change
        // before the first one answers.
        viewModel.loading.observe(viewLifecycleOwner) { button.isEnabled = !it }
        viewModel.checkPasswdState.observe(viewLifecycleOwner) {
            message.setText(
                when (it) {
                    CheckPasswdState.OldPasswdWrong -> R.string.memberzone_change_password_old_empty
                    CheckPasswdState.NewPasswdEmpty -> R.string.memberzone_change_password_empty
                    CheckPasswdState.NewPasswdLengthWrong -> R.string.memberzone_change_password_length
                }
            )
        }
        viewModel.passwdChangeState.observe(viewLifecycleOwner) {
            when (it) {
                is PasswdChangeState.ChangeCompleted -> {
                    // An empty server message falls back to the local done text.
                    Toast.makeText(context, it.message.ifEmpty { getString(R.string.memberzone_change_password_done) }, Toast.LENGTH_LONG).show()
                    // Finishing the host activity leaves the page; if the fragment is detached,
                    // only the toast shows.
                    activity?.finish()
                }
                is PasswdChangeState.OldPasswdIncorrect -> message.text = it.errorMessage
                is PasswdChangeState.PasswdFormatError -> message.text = it.errorMessage
                is PasswdChangeState.SystemError -> message.text = it.errorMessage
                // NotDefined is a single object, matched by equality rather than by type.
                PasswdChangeState.NotDefined -> message.setText(R.string.memberzone_cant_change_password)
            }
        }
        // Runs after the observers are attached, and it also runs again each time the view is
        // created.
        viewModel.fetchPasswordRegexSetting(shopId)
    }

    companion object {
        const val ARG_COUNTRY_CODE = "arg_country_code"
        const val ARG_PHONE_NUMBER = "arg_phone_number"
    }
}
