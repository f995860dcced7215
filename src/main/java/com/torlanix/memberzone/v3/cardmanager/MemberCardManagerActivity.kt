/*
 * Hosts the member card management screens in a drawer activity, wiring one shared repository into
 * two view models and reacting to their LiveData. Route arguments pass the carrier-code flag to
 * the manager view model on creation. After that, the view models drive the progress bar, open the
 * stored-value wallet for a card code, or pop the fragment back stack to the bind-card or manager
 * screen. Toolbar and system back presses both go through one handler, which picks its behaviour
 * from the fragment now in the content frame.
 */
package com.torlanix.memberzone.v3.cardmanager

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.torlanix.R
import com.torlanix.activity.NyBaseDrawerActivity
import com.torlanix.base.backpressed.EnhancedBackPressedCallback
import com.torlanix.base.router.args.MemberCardManagerActivityArgs
import com.torlanix.base.utils.navigator.FragmentNavigator
import com.torlanix.base.views.dialog.DialogUtils
import com.torlanix.databinding.ActivityMemberCardManagerBinding
import com.torlanix.memberzone.v3.cardmanager.forgetcard.ForgetMemberCardFragment
import com.torlanix.memberzone.v3.cardmanager.forgetcard.ForgetMemberCardViewModel
import com.torlanix.memberzone.v3.cardmanager.forgetcard.ForgetMemberCardViewModelFactory
import com.torlanix.memberzone.v3.cardmanager.forgetcard.ForgottenMemberCardBindFragment
import com.torlanix.memberzone.v3.cardmanager.forgetcard.VerifyCodeFragment
import com.torlanix.nineyirouter.routeargs.RouteArgsLazy
import com.torlanix.sidebar.helper.MemberHelper
import com.torlanix.wallet.WalletLauncher
import com.torlanix.wallet.WalletLauncherActivityStore
import com.torlanix.wallet.WalletPageType
import com.garravio.sdk.wallet.StoredValueIdType

class MemberCardManagerActivity : NyBaseDrawerActivity(), MemberCardManagerToolbar {
    private lateinit var binding: ActivityMemberCardManagerBinding

    /**
     * Extras are read lazily on first access, so routeArgs must not be used before the intent is
     * available. A null intent or null extras throws IllegalStateException instead of falling back
     * to defaults.
     */
    private val routeArgs by RouteArgsLazy(MemberCardManagerActivityArgs::class) {
        checkNotNull(intent) { "Activity $this has null intent" }.extras
            ?: throw IllegalStateException("Activity $this has null extras")
    }

    /**
     * Both view model factories call this lazy property, so both view models are built on the same
     * MemberHelper-backed repository instance.
     */
    private val repo by lazy { createRepo() }

    private val viewModel by viewModels<MemberCardManagerViewModel> { createViewModelFactory() }
    private val forgetCardViewModel: ForgetMemberCardViewModel by viewModels { createForgetCardViewModelFactory() }

    /**
     * Built as a field initializer with the activity itself, so it exists before onCreate. The
     * launcher is only taken from it on first wallet use.
     */
    private val walletLauncherStore = WalletLauncherActivityStore(this)

    private val walletLauncher: WalletLauncher by lazy { createWalletLauncher() }

    private val backPressedCallback by lazy { createBackPressedCallback() }

    override fun showDrawerNavigation() {
        enableDrawerNavigation()
    }

    // Asks before leaving the forgotten-card flow midway
    private fun showInterruptDialog() {
        // The negative button does nothing, so the user stays on the current step. The positive
        // one abandons the flow by returning to bind card.
        DialogUtils.showDialog(
            context = this,
            msg = getString(R.string.forget_member_card_proccess_interrupt),
            posButtonClickListener = { _, _ ->
                navigateToBindCard()
            },
            negButtonClickedListener = { _, _ ->
            },
        )
    }

    private fun setProgressVisible(visible: Boolean) {
        binding.progressBar.isVisible = visible
    }

    private fun navigateToBindCard() {
        // Uses the navigator's pop-stack mode with a named entry instead of pushing a new
        // fragment.
        FragmentNavigator.create()
            .usePopStack()
            .setBackStackName("MemberBindCardFragment")
            .navigate(this)
    }

    private fun navigateToMemberCardManager() {
        FragmentNavigator.create()
            .usePopStack()
            .setBackStackName("MemberCardManagerFragment")
            .navigate(this)
    }

    private fun handleBackPress() {
        // From the first forget-card step, back goes straight to bind card. From verify-code or
        // the final bind step, the user is asked first. Any other fragment, or an empty frame,
        // gets the dispatcher's ordinary back behaviour.
        when (val currentFragment = supportFragmentManager.findFragmentById(R.id.content_frame)) {
            is ForgetMemberCardFragment -> {
                navigateToBindCard()
            }
            is VerifyCodeFragment -> {
                showInterruptDialog()
            }
            is ForgottenMemberCardBindFragment -> {
                showInterruptDialog()
            }
            else -> {
                backPressedCallback.dispatchBackPressAndRearm()
            }
        }
    }

    override fun showBackNavigation() {
        // The toolbar arrow shares the system back handler, so both show the same dialog on the
        // same screens.
        setBackNavigation { handleBackPress() }
    }

    private fun createBackPressedCallback(): EnhancedBackPressedCallback =
        EnhancedBackPressedCallback(
            onBackPressedDispatcher = onBackPressedDispatcher,
        ) {
            handleBackPress()
        }
    
    private fun createViewModelFactory(): ViewModelProvider.Factory =
        MemberCardManagerViewModelFactory(repo)

    private fun createForgetCardViewModelFactory(): ViewModelProvider.Factory =
        ForgetMemberCardViewModelFactory(repo)

    private fun createRepo(): MemberCardManagerRepo =
        MemberCardManagerRepo(MemberHelper(this))

    private fun openWallet(memberCardCode: String) {
        // The listener is set again on every open. It shares the progress bar with the view
        // models' progress events, so whichever reports last decides visibility.
        walletLauncher.setLoadingListener {
            setProgressVisible(it)
        }
        walletLauncher.start(
            walletPageType = WalletPageType.StoredValue(
                id = memberCardCode,
                idType = StoredValueIdType.MembershipCard,
            ),
        )
    }

    private fun createWalletLauncher(): WalletLauncher {
        return walletLauncherStore.getLauncher()
    }

    private fun observeViewModels() {
        // Both view models and the wallet launcher toggle this single progress bar.
        viewModel.progressbar.observe(this) {
            setProgressVisible(it.shouldShow)
        }
        viewModel.storedValueWallet.observe(this) {
            openWallet(it.cardCode)
        }
        forgetCardViewModel.progressbar.observe(this) {
            setProgressVisible(it.shouldShow)
        }
        forgetCardViewModel.backToBindCardPage.observe(this) {
            navigateToBindCard()
        }
        forgetCardViewModel.backToManagerPage.observe(this) {
            navigateToMemberCardManager()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMemberCardManagerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Added without a lifecycle owner, so the callback stays registered with the dispatcher
        // for the activity's whole life.
        onBackPressedDispatcher.addCallback(backPressedCallback)
        val toolbar: Toolbar = findViewById<Toolbar>(R.id.member_card_manager_toolbar)

        // Runs on every create, including recreation, so the view model always gets the flag from
        // the current intent's arguments.
        viewModel.setCarrierCodeEnabled(
            routeArgs.hasCarrierCode,
        )

        setSupportActionBar(toolbar)
        observeViewModels()

        // The initial fragment is added only on a fresh start. Allowing state loss means the commit
        // cannot throw when state has already been saved.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.content_frame, MemberCardManagerFragment())
                .commitAllowingStateLoss()
        }
    }
}
