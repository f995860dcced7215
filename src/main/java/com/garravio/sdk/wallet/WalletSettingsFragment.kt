/*
 * Settings screen with a back toolbar, a passcode-modify entry and a biometrics switch. A
 * BiometricGateway built for the activity and the user's uuid decides whether the biometrics row
 * shows; each switch click builds a new one and either dismisses it or sends its status to a
 * passcode screen, an error dialog or hiding the row. The view model's dismissFlag carries
 * isCancelled to an observer that sets the switch's checked state.
 */
package com.garravio.sdk.wallet

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.garravio.sdk.wallet.view.SimpleToolBar

/**
 * SettingsFragment displays a toolbar, a Modify Passcode entry item and a biometrics switch.
 */
class WalletSettingsFragment : Fragment() {

    /**
     * Shared with the host activity, so dismissFlag, statusBarTheme and the user bundle are the
     * activity's instances.
     */
    private val viewModel : WalletActivityViewModel by activityViewModels()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_settings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val toolbar = view.findViewById<SimpleToolBar>(R.id.settings_toolbar)
        toolbar.applyStatusBarPadding()
        StatusPublisher.publishStatus(ContextCompat.getColor(requireContext(), R.color.black_100), true, viewModel.statusBarTheme)


        // 설정 메인 => 뒤로 가기 버튼과 타이틀 예외적으로 사용
        toolbar.setStartIcon(R.drawable.icon_common_back, requireContext().getColor(R.color.black_900)) {
            // Back goes through the activity's dispatcher, so any registered back callbacks run
            // before the default handling.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        toolbar.setTitle(requireContext().getString(R.string.settings_title))
        toolbar.setTitleColor(ContextCompat.getColor(requireContext(),R.color.black_900))



        val modifyPasscodeEntry = view.findViewById<TextView>(R.id.modify_passcode_entry)

        // Click opens the passcode screen in modify mode
        modifyPasscodeEntry.setOnClickListener {
            val fragment = PasscodeEnterFragment()
            val bundle = Bundle()
            // Same argument key the biometric Success path sets, here carrying the ModifyPasscode
            // destination.
            bundle.putString("passcode.destination", "ModifyPasscode")
            requireActivity().showFragment(fragment, bundle, NavigationMode.AddStack)
        }

        val bioMetricEntry = view.findViewById<View>(R.id.biometrics_entry)

        val bioMetricSwitch = view.findViewById<SwitchCompat>(R.id.biometrics_entry_switch)


        // Built once at view creation to seed the switch's initial state and to decide whether the
        // row is shown at all.
        val launcher = createBiometricHelper()

        viewModel.dismissFlag.value = launcher.isCancelled
        viewModel.dismissFlag.observe(viewLifecycleOwner) { cancelled ->
            if (cancelled != null) {
                // The switch shows the value of isCancelled as its checked state.
                bioMetricSwitch.isChecked = cancelled
            }
        }

        //지문 기능을 사용할 수 없거나 해당 앱에서 사용이 불가능 기기인 경우 biometric entry 자체를 보여주지 않는다.
        if(launcher.isActive) {
            bioMetricEntry.visibility = View.VISIBLE
            bioMetricSwitch.setOnClickListener {
                // Shadows the outer launcher: a fresh gateway per click, so isCancelled and status
                // are read at click time.
                val launcher = createBiometricHelper()
                // When isCancelled is true, a click dismisses it; otherwise the status decides
                // the next screen.
                if (launcher.isCancelled) {
                    launcher.dismiss()

                } else {
                    handleBiometricStatus(launcher.status){
                        bioMetricEntry.visibility = View.GONE
                    }
                }
                // Written after either branch; the observer then sets the switch to this
                // isCancelled value, overriding the toggle the click itself made.
                viewModel.dismissFlag.value = launcher.isCancelled
            }
        } else {
            bioMetricEntry.visibility = View.GONE
        }
    }

    /**
     * Success pushes the passcode screen with the BioMetrics destination, TemporaryError shows a
     * description-only dialog, NeedUserSetting shows a titled dialog whose confirm opens
     * enrollment, DeviceNotSupported runs the callback the caller uses to hide the row, and any
     * other status does nothing.
     */
    private fun handleBiometricStatus(status: BiometricStatus, onNotSupported: () -> Unit) {
        when (status) {
            BiometricStatus.Success -> {
                val bundle = Bundle()
                bundle.putString("passcode.destination", "BioMetrics")
                requireActivity().showFragment(PasscodeEnterFragment(), bundle, NavigationMode.AddStack)
            }
            BiometricStatus.TemporaryError -> {
                requireActivity().showErrorDialog(descriptionText = getString(R.string.biometrics_encrypt_fail))
            }
            BiometricStatus.NeedUserSetting -> {
                requireActivity().showErrorDialog(
                    getString(R.string.biometrics_user_setting_dialog_title),
                    getString(R.string.biometrics_user_setting_dialog_desc),
                    onClick = { openBiometricEnroll() }
                )
            }
            BiometricStatus.DeviceNotSupported -> {
                onNotSupported()
            }
            else -> Unit
        }
    }

    /**
     * Each call builds a new gateway for the host activity keyed by the user bundle's uuid;
     * requireActivity throws if the fragment is not attached.
     */
    private fun createBiometricHelper(): BiometricGateway {
        return BiometricGateway.create(requireActivity(), viewModel.getUserBundleOrEmpty().uuid)
    }

    // Opens the system screen for enrolling strong biometrics
    private fun openBiometricEnroll() {
        val intent = Intent("android.settings.BIOMETRIC_ENROLL")
        intent.putExtra("android.provider.extra.BIOMETRIC_AUTHENTICATORS_ALLOWED", 15)
        biometricEnrollLauncher.launch(intent)
    }

    /**
     * Registered in a property initializer, which runs at construction and so before the fragment
     * reaches STARTED, as the Activity Result API requires.
     */
    private val biometricEnrollLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { _ ->
        // 별도 처리 없이 복귀만 받는다.
    }

}
