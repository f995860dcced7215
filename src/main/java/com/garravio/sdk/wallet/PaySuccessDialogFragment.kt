/*
 * Shows a non-cancelable payment-success dialog that reads its fields once, when the view is
 * built. The caller fills the public fields, directly or through bindPayment, before the fragment
 * is shown. onCreateView turns those fields into the payment type lines, the amounts and the
 * subtitle, and tints the icon and buttons from the activity-scoped theme LiveData. Either button
 * runs its optional callback and then dismisses the dialog. onStart sizes the window to a fraction
 * of the screen width.
 */
package com.garravio.sdk.wallet

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import com.garravio.sdk.wallet.data.paytype.PaymentMethodType

class PaySuccessDialogFragment : DialogFragment() {

    /**
     * Scoped to the host activity, so this dialog sees the same theme data as the activity's other
     * screens.
     */
    private val viewModel: WalletActivityViewModel by activityViewModels()

    /**
     * Assigned at the start of onCreateView; the lazy views below must not be touched before then,
     * or lateinit access throws.
     */
    lateinit var rootView: View
    private val positiveButton: TextView by lazy { rootView.findViewById(R.id.dialog_positive_btn) }
    private val negativeButton: TextView by lazy { rootView.findViewById(R.id.dialog_negative_btn) }
    private val iconView: ImageView by lazy { rootView.findViewById(R.id.pay_success_image) }
    private val typeText: TextView by lazy { rootView.findViewById(R.id.pay_success_type) }
    private val amountText: TextView by lazy { rootView.findViewById(R.id.pay_success_amount) }
    private val totalAmountText: TextView by lazy { rootView.findViewById(R.id.pay_success_total_amount) }
    private val timeText: TextView by lazy { rootView.findViewById(R.id.pay_success_time_text) }

    /**
     * Plain fields, not arguments, so they are lost if the fragment is recreated and come back as
     * these defaults.
     */
    var payType: PaymentMethodType = PaymentMethodType.CreditCard
    var payTypeData: PayTypeData? = null
    var amountLabel: String = "-"
    var totalLabel: String = "-"
    var subtitle: String? = null
    var primaryAction: (() -> Unit)? = null
    var secondaryAction: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.CustomDialogFragment)
        // The user must press a button to leave, so one of the click handlers always decides how
        // the dialog closes.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_pay_success, container, false)
        rootView = view

        loadGif(iconView, requireContext(), R.drawable.check, R.drawable.icon_common_select, 0)
        // Starts with a fixed black tint, which the theme observer replaces with the primary color
        // once theme data arrives.
        iconView.colorFilter = PorterDuffColorFilter(requireContext().getColor(R.color.black_800), PorterDuff.Mode.SRC_IN)

        viewModel.themeData.observe(viewLifecycleOwner, PaySuccessObserver { theme ->
            theme?.let {
                // Color.parseColor throws IllegalArgumentException if the theme string is not a
                // parseable color.
                val primaryColor = Color.parseColor(theme.color.primaryColor)
                DrawableCompat.setTint(positiveButton.background, primaryColor)
                iconView.colorFilter = PorterDuffColorFilter(primaryColor, PorterDuff.Mode.SRC_IN)
                positiveButton.setTextColor(Color.parseColor(theme.color.minorColor))
            }
        })

        val detailList = mutableListOf<String>()

        // The first line names the payment kind; formatPayTypeDetail may add a second line with
        // card details.
        when (payType) {
            PaymentMethodType.CreditCard -> {
                detailList.add(getString(R.string.credit_card))
            }
            PaymentMethodType.StoredValue -> {
                detailList.add(getString(R.string.stored_value_amount))
            }
        }

        // Adds nothing for stored value, or when the data is not CreditCardPayTypeData.
        formatPayTypeDetail(payType, payTypeData)?.let {
            detailList.add(it)
        }

        typeText.text = detailList.joinToString("\n")
        amountText.text = amountLabel
        totalAmountText.text = totalLabel
        // With no subtitle, the layout's own text stays in place.
        subtitle?.let {
            timeText.text = it
        }

        positiveButton.setOnClickListener(::onPrimaryClicked)
        // With no secondary callback the negative button is hidden, so the dialog has a single
        // action.
        if (secondaryAction == null) {
            negativeButton.visibility = View.GONE
        } else {
            negativeButton.visibility = View.VISIBLE
            negativeButton.setOnClickListener(::onSecondaryClicked)
        }

        return rootView
    }

    override fun onStart() {
        super.onStart()

        val displayMetrics = resources.displayMetrics
        // Example: a 1080 px wide screen gives a window 864 px wide, with height wrapping the
        // content.
        val width = (displayMetrics.widthPixels * 0.8).toInt()
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)

    }

    /**
     * Returns a masked card line such as issuer "Visa" with lastFour "1234": padStart gives
     * "****1234", chunked(4) gives ["****","1234"], and inserting the issuer at index 0 and
     * joining with spaces gives "Visa **** 1234". If lastFour is 8 or more characters it is not
     * padded and is split into 4-character groups as given.
     */
    fun formatPayTypeDetail(payType: PaymentMethodType, payTypeData: PayTypeData?): String? {
        return when (payType) {
            PaymentMethodType.CreditCard -> {
                (payTypeData as? CreditCardPayTypeData)?.let { data ->
                    val maskedNumber = data.lastFour.padStart(8, '*')
                    mutableListOf<String>().run {
                        addAll(maskedNumber.chunked(4))
                        add(0, data.issuer)
                        joinToString(" ")
                    }
                }
            }
            else -> {
                null
            }
        }
    }

    /**
     * Must run before onCreateView, because the view reads these fields only once.
     */
    fun bindPayment(payment: PayResult.Success) {
        payType = payment.payType
        payTypeData = payment.payTypeData
        // The smaller label shows the pending amount and the total label shows the full amount.
        amountLabel = payment.pendingAmount
        totalLabel = payment.amount
        subtitle = payment.finishTime
    }

    private fun onPrimaryClicked(view: View) {
        // The callback runs before dismiss, while the fragment is still attached.
        primaryAction?.invoke()
        dismiss()
    }

    private fun onSecondaryClicked(view: View) {
        secondaryAction?.invoke()
        dismiss()
    }

    companion object

}
