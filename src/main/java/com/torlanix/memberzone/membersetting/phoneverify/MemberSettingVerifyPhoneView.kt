/*
 * A phone-number entry view with a country-code picker that asks its view model to check the
 * number and then routes to the login checksum step. The constructor inflates the layout, wires
 * the listeners and starts fetching the country list. Observers on the view model's LiveData are
 * attached in onAttachedToWindow and removed in onDetachedFromWindow, so results are handled only
 * while the view is attached. A successful check sets isPhoneVerifyPass, calls the registered
 * listener and navigates. The verify type depends on shouldSetPassword, and the target container
 * depends on fragmentContainerId.
 */
package com.torlanix.memberzone.membersetting.phoneverify

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.torlanix.base.api.recaptcha.NyRecaptchaClient
import com.torlanix.base.config.locale.LocaleConfig
import com.torlanix.base.data.enumator.LoginChecksumVerifyType
import com.torlanix.base.utils.ContextUtils
import com.torlanix.base.utils.ViewUtils
import com.torlanix.base.utils.ui.CmsColor
import com.torlanix.base.views.dialog.DialogUtils
import com.torlanix.data.model.login.CountryProfile
import com.torlanix.databinding.MemberSettingVerifyPhoneNumberBinding
import com.torlanix.module.base.R
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.views.countrylist.CountryListDialogViewHolder
import com.torlanix.views.countrylist.OnCountrySelectedListener

/**
 * lifecycleOwner scopes the LiveData observers, and viewModelStoreOwner decides which view model
 * instance is reused, so views sharing that owner share the same country and check state.
 */
class MemberSettingVerifyPhoneView @JvmOverloads constructor(
    context: Context,
    val lifecycleOwner: LifecycleOwner,
    viewModelStoreOwner: ViewModelStoreOwner,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: MemberSettingVerifyPhoneNumberBinding

    var isPhoneVerifyPass = false
    /**
     * Read only in onAttachedToWindow, so a change after attaching has no effect until the view is
     * attached again.
     */
    var shouldShowHint: Boolean = true
    /**
     * Picks BindPhoneAndSetPassword instead of BindPhone as the verify type in navigateToNextStep.
     */
    var shouldSetPassword: Boolean = false
    /**
     * When null, navigation goes to the content frame, and the route receives -1 as its container
     * id.
     */
    var fragmentContainerId: Int? = null
    private var onCheckPhoneValidListener: (() -> Unit)? = null

    /**
     * First used by fetchCountryList in init, so it is built during construction; if no activity
     * is found for this view, the recaptcha client is created without being initialized.
     */
    private val viewModel: MemberSettingVerifyPhoneViewModel by lazy {
        val repo = MemberSettingVerifyPhoneRepo(
            LocaleConfig(context),
            NyRecaptchaClient().apply {
                ViewUtils.getActivity(this@MemberSettingVerifyPhoneView)?.let(this::initialize)
            },
        )

        val factory = MemberSettingVerifyPhoneViewModelFactory(repo)

        ViewModelProvider(viewModelStoreOwner, factory).get(MemberSettingVerifyPhoneViewModel::class.java)
    }

    init {
        // Attaching to this layout makes the inflated root a child of this view.
        binding = MemberSettingVerifyPhoneNumberBinding.inflate(ContextUtils.getLayoutInflater(context), this, true)

        applyInactiveStyle(binding.verifyButton)
        CmsColor.getInstance().applyDisabledStyle(binding.verifyButton)

        initListeners()
        // The fetch can finish before any observer exists; LiveData hands its latest value to the
        // observer added later in onAttachedToWindow, so the list is not lost.
        viewModel.fetchCountryList()
    }

    fun setOnCheckPhoneValidListener(listener: () -> Unit) {
        onCheckPhoneValidListener = listener
    }

    private fun initListeners() {
        binding.countryCodeText.setOnClickListener { this.showCountrySelectDialog() }
        binding.verifyButton.setOnClickListener {
            // An empty field does nothing; otherwise the progress state stays on until the success
            // or error observer hides it.
            if (binding.phoneNumber.text.isNotEmpty()) {
                ContextUtils.hideKeyboard(context, it)
                showVerifyProgress()
                viewModel.checkPhoneNumberValid(binding.phoneNumber.text.toString())
            }
        }

        binding.phoneNumber.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    // Style follows the text length, so deleting the last character switches back
                    // to the disabled style.
                    if ((s?.length ?: 0) > 0) {
                        applyActiveStyle(binding.verifyButton)
                    } else {
                        applyInactiveStyle(binding.verifyButton)
                    }
                }
            },
        )
    }

    @SuppressLint("ResourceAsColor")
    private fun observeViewModel() {
        viewModel.apply {
            // Each list emission reselects the current country to refresh the code text; the
            // picker icon shows only with more than one country, the same condition
            // showCountrySelectDialog checks.
            getCountryListLiveData().observe(lifecycleOwner) {
                setSelectedCountry(getCurrentCountry())
                if (it.size > 1) {
                    binding.countrySelectIcon.visibility = View.VISIBLE
                    binding.countryCodeText.setTextColor(context.getColor(R.color.cms_color_black))
                } else {
                    binding.countrySelectIcon.visibility = View.GONE
                    binding.countryCodeText.setTextColor(context.getColor(R.color.cms_color_black_40))
                }
            }

            getPhoneCheckSuccessLiveData().observe(lifecycleOwner) {
                // The flag is set and the listener called before navigating, so the listener
                // already sees a passed check.
                isPhoneVerifyPass = true
                hideVerifyProgress()
                onCheckPhoneValidListener?.invoke()
                navigateToNextStep(it.phone, it.countryCode, it.aliasCode, it.countryProfileId, it.isSmsOutOfLimit)
            }

            getPhoneNumberErrorLiveData().observe(lifecycleOwner) {
                hideVerifyProgress()
                // Hiding progress re-enables the button so the user can retry after dismissing the
                // message.
                DialogUtils.showMessageDialogWithClick(context, it.message, null)
            }
        }
    }

    /**
     * Removing every observer tied to lifecycleOwner keeps a detach and reattach from adding
     * duplicate observers.
     */
    private fun removeViewModelObservers() {
        viewModel.apply {
            getCountryListLiveData().removeObservers(lifecycleOwner)
            getPhoneCheckSuccessLiveData().removeObservers(lifecycleOwner)
            getPhoneNumberErrorLiveData().removeObservers(lifecycleOwner)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setSelectedCountry(selectedCountry: CountryProfile?) {
        viewModel.saveCountry(selectedCountry)
        // For aliasCode "TW" and countryCode "886" this gives "TW +886"; with no country it gives
        // " +".
        binding.countryCodeText.text = (selectedCountry?.aliasCode ?: "") + " +" + (selectedCountry?.countryCode ?: "")
    }

    fun navigateToNextStep(
        phone: String,
        countryCode: String,
        aliasCode: String,
        countryProfileId: Int,
        isSmsOutOfLimit: Boolean,
    ) {
        // shouldSetPassword must be set before the check succeeds, since it is read only here.
        val verifyType: String = if (shouldSetPassword) {
            LoginChecksumVerifyType.BindPhoneAndSetPassword.value
        } else {
            LoginChecksumVerifyType.BindPhone.value
        }
        // The route gets an empty token and fromResetFlow false, because this is the binding flow.
        NyRouteDestinations.loginChecksumRoute(
            countryCode = countryCode,
            aliasCode = aliasCode,
            countryProfileId = countryProfileId,
            phoneNumber = phone,
            verifyType = verifyType,
            fromResetFlow = false,
            isSmsOutOfLimit = isSmsOutOfLimit,
            token = "",
            fragmentContainerId = fragmentContainerId ?: -1,
        ).let { verifyMeta ->
            val containerId = fragmentContainerId
            // A caller-supplied container wins; otherwise the content-frame variant with
            // animations and back stack is used.
            if (containerId != null) {
                verifyMeta.withFragmentContainer(containerId).navigate(context)
            } else {
                verifyMeta.withContentFrameNavigation().navigate(context)
            }
        }
    }

    /**
     * Sets only the container, with no custom animations or back-stack entry.
     */
    private fun RouteMeta.withFragmentContainer(containerId: Int): RouteMeta = withInfo {
        fragment {
            setContainerId(containerId)
        }
    }

    // Opens in the main content frame with a slide-from-bottom animation and adds to the back stack
    fun RouteMeta.withContentFrameNavigation(): RouteMeta = withInfo {
        fragment {
            setContainerId(com.torlanix.R.id.content_frame)
            setCustomAnimations(
                enter = R.anim.enter_bottom,
                exit = R.anim.none_anim,
                popExit = R.anim.leave_bottom,
            )
            setAddStack()
        }
    }

    fun showVerifyProgress() {
        // Disabling the button and hiding its text behind the spinner stops repeated submits while
        // a check is running.
        binding.verifyButton.isEnabled = false
        binding.verifyButton.setTextColor(Color.TRANSPARENT)
        binding.verifyProgress.visibility = View.VISIBLE
    }

    fun hideVerifyProgress() {
        // Re-enables the button whatever the current input length, and the active or inactive
        // style is left unchanged.
        binding.verifyButton.isEnabled = true
        binding.verifyButton.setTextColor(Color.WHITE)
        binding.verifyProgress.visibility = View.GONE
    }

    fun showCountrySelectDialog() {
        val countryProfiles = viewModel.getCountryProfiles()
        val currentCountry = viewModel.getCurrentCountry()

        // Opens nothing with one country or none, or when no current country is saved.
        if (countryProfiles.size > 1 && currentCountry != null) {
            // Declared before the view holder so its dismiss callbacks can capture it; it is
            // assigned only once show() returns.
            var dialog: AlertDialog? = null
            val contentView = LayoutInflater.from(context).inflate(com.torlanix.R.layout.login_dialog_select_country, null)

            val viewHolder = CountryListDialogViewHolder(
                contentView,
                countryProfiles,
                currentCountry,
                { dialog?.dismiss() },
                object : OnCountrySelectedListener {
                    override fun onCountrySelected(country: CountryProfile) {
                        // Saves the chosen country to the view model through setSelectedCountry
                        // and updates the code text.
                        setSelectedCountry(country)
                        dialog?.dismiss()
                    }
                },
            )
            dialog = AlertDialog.Builder(context).apply { setView(viewHolder.getRootView()) }.show()
        }
    }

    fun showPhoneNotCompleteError() {
        // Nothing in this view hides this error or restores the input background once shown.
        binding.phoneErrorMessage.visibility = View.VISIBLE
        binding.phoneErrorMessage.text = context.getString(com.torlanix.R.string.member_setting_verify_phone_not_complete_error_message)
        binding.phoneNumber.background =
            ContextCompat.getDrawable(context, com.torlanix.R.drawable.bg_torlanix_input_line_error)
    }

    fun applyInactiveStyle(view: TextView) {
        CmsColor.getInstance().applyDisabledStyle(view)
    }

    fun applyActiveStyle(view: TextView) {
        CmsColor.getInstance().applyPrimaryButtonStyle(view)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The hint visibility uses shouldShowHint as it stands when the view is attached.
        binding.verifyHint.visibility = if (shouldShowHint) View.VISIBLE else View.GONE
        observeViewModel()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeViewModelObservers()
    }
}
