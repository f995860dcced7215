/*
 * Shows an instalment screen in one of two modes picked from the InstalmentType argument: an offer
 * to open instalments, or an explanation listing banks with their periods. onCreateView inflates
 * the layout, then onViewCreated looks up the views and subscribes to the activity-scoped view
 * model. Its theme LiveData styles the views through InstalmentThemeBinder, and its settings
 * LiveData fills the bank list through renderBanks. The positive button opens WebPaymentFragment
 * via showFragment in Replace mode; the other buttons go back.
 */
package com.garravio.sdk.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.garravio.sdk.wallet.view.SimpleToolBar

internal class OpenInstalmentFragment : Fragment() {
    /**
     * Scoped to the host activity, so it outlives this fragment and is shared with any fragment of
     * that activity using activityViewModels.
     */
    private val viewModel: WalletActivityViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val positiveButton = view.findViewById<TextView>(R.id.open_instalment_positive_btn)
        val negativeButton = view.findViewById<TextView>(R.id.open_instalment_negative_btn)
        val confirmButton = view.findViewById<TextView>(R.id.open_instalment_confirm_btn)
        val description = view.findViewById<TextView>(R.id.open_instalment_description)
        val banksView = view.findViewById<TextView>(R.id.open_installment_banks)
        val toolBar = view.findViewById<SimpleToolBar>(R.id.open_instalment_toolbar)
        toolBar.applyStatusBarPadding()
        toolBar.setStartIcon(R.drawable.icon_common_back, requireContext().getColor(R.color.black_900)
        ) {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        // Missing or out-of-range type falls back to OpenInstalment
        val instalmentType = arguments?.getInt("InstalmentType")?.let{
            InstalmentType.values().getOrNull(it)
        }?: InstalmentType.OpenInstalment
        // Explanation mode shows only the confirm button and hides the description; the other mode
        // keeps the layout's default visibility.
        if (instalmentType == InstalmentType.InstalmentExplanation) {
            toolBar.setTitle(getString(R.string.credit_card_installment_description))
            positiveButton.visibility = View.GONE
            negativeButton.visibility = View.GONE
            confirmButton.visibility = View.VISIBLE
            description.visibility = View.GONE
        } else {
            toolBar.setTitle(getString(R.string.open_instalment_title))
        }
        toolBar.setTitleColor(ContextCompat.getColor(requireContext(), R.color.black_900))
        // Observing with viewLifecycleOwner stops theme updates once this view is destroyed.
        viewModel.theme.observe(viewLifecycleOwner, LiveDataObserverAdapter(InstalmentThemeBinder(positiveButton, confirmButton, negativeButton, description, this)))
        positiveButton.setOnClickListener { navigateToInstalment(it) }
        negativeButton.setOnClickListener { onCloseClicked(it) }
        confirmButton.setOnClickListener { onCancelClicked(it) }
        // settings is unwrapped with !!, so a null value posted to it throws; the bank text is
        // rebuilt on every change.
        viewModel.settings.observe(viewLifecycleOwner, LiveDataObserverAdapter{ walletSettings ->
            renderBanks(banksView, walletSettings!!, instalmentType)
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_open_instalment, container, false)
    }

    private fun navigateToInstalment(view: View) {
        val activity = requireActivity()
        val fragment = WebPaymentFragment()
        val args = Bundle()
        // param1 is passed through from this fragment's own arguments and is null if it was not
        // set.
        args.putString("param3", viewModel.getDeviceFingerprint())
        args.putString("param2", "Instalment")
        args.putString("param1", arguments?.getString("param1"))
        activity.showFragment(fragment, args, NavigationMode.Replace)
    }

    private fun onCloseClicked(view: View) {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    private fun onCancelClicked(view: View) {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }


    private fun renderBanks(
        banksView: TextView,
        walletSettings: WalletSettings,
        instalmentType: InstalmentType
    ) {
        // Any other InstalmentType value falls to the else branch and leaves the text as it is.
        when(instalmentType){
            InstalmentType.OpenInstalment -> {
                // A null paymentMethodSetting or bank list leaves banksView unchanged; otherwise
                // banks ["A", "B"] become "．A" and "．B" on two lines.
                walletSettings.paymentMethodSetting?.instalmentSupportedBanks?.let { banks ->
                    val bankText = banks.joinToString("\n", transform = BankNameFormatter)
                    banksView.text = bankText
                }
            }

            InstalmentType.InstalmentExplanation -> {
                walletSettings.paymentMethodSetting?.instalmentSupportedBanksWithPeriod?.let {
                    // One line per bank: bankName X with instalments [3, 6] gives "．X：" followed
                    // by the two period strings joined with " / ".
                    val bankText = it.joinToString("\n"){
                        var bankText = "．" + it.bankName
                        // A bank with an empty instalment list shows only its dotted name, with no
                        // colon.
                        if (it.instalments.isNotEmpty()) {
                            bankText += "："+ it.instalments.joinToString(" / ", transform = BankPeriodFormatter.PeriodFormatter(this))
                        }
                        bankText
                    }
                    banksView.text = bankText
                }
            }
            else -> {
                // no-op
            }
        }
    }

    companion object

}
