/*
 * Shows a success dialog for a stored-value payment, with the pay channel, a masked card line, the
 * amount, the balance and the finish time. Callers pass values through applyResult before the view
 * is created, because onCreateView reads the stored fields once and never refreshes them. Tapping
 * the positive button runs onConfirm and then dismisses the dialog. The button and icon colors
 * follow the theme LiveData in the activity-scoped WalletActivityViewModel.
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
import com.garravio.sdk.wallet.data.paytype.PayChannel

internal class StoredValueSuccessDialog: DialogFragment() {
    /**
     * Set in onCreateView; the lazy view lookups below must not run before then.
     */
    private lateinit var root: View

    companion object {
    }

    private val viewModel: WalletActivityViewModel by activityViewModels()
    var onConfirm: (() -> Unit)? = null

    private val positiveButtonView: TextView by lazy { root.findViewById(R.id.dialog_positive_btn) }

    /**
     * These "-" placeholders stay when applyResult gets an empty amount or balance.
     */
    private var balanceValue = "-"
    private var amountValue = "-"
    private var timeValue: String? = null
    private var paymentChannel: PaymentMode? = null
    private var paymentData: WalletOptionMarker? = null


    private val iconView: ImageView by lazy {root.findViewById(R.id.stored_success_image)}

    private val typeView: TextView by lazy {root.findViewById(R.id.stored_success_type)}
    private val amountView: TextView by lazy {root.findViewById(R.id.stored_success_amount)}
    private val balanceView: TextView by lazy {root.findViewById(R.id.stored_success_balance)}
    private val timeView: TextView by lazy {root.findViewById(R.id.stored_success_time_text)}


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.CustomDialogFragment)
        // Back presses and outside taps cannot close the dialog, so only the positive button
        // dismisses it.
        this.isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        root = inflater.inflate(R.layout.dialog_stored_value_success, container, false)
        loadGif(iconView, requireContext(), R.drawable.check, R.drawable.icon_common_select, 0)
        // Default black tint, kept until a non-null theme arrives.
        iconView.setColorFilter(
            PorterDuffColorFilter(requireContext().getColor(R.color.black_800), PorterDuff.Mode.SRC_IN)
        )

        viewModel.theme.observe(viewLifecycleOwner) {
            if(it != null) {
                // Color.parseColor throws IllegalArgumentException on a malformed color string.
                val primaryColor = Color.parseColor(it.color.primaryColor)

                // Update button color
                val positiveButtonBackground = positiveButtonView.background
                DrawableCompat.setTint(positiveButtonBackground, primaryColor)
                iconView.setColorFilter(
                    PorterDuffColorFilter(primaryColor, PorterDuff.Mode.SRC_IN)
                )
                val textColor = Color.parseColor(it.color.minorColor)
                positiveButtonView.setTextColor(textColor)
            }
        }

        // Instore or Online gives a one-line list; any other channel, including null, leaves the
        // list null and the type text empty.
        var payTypeText: MutableList<String>? = when(paymentChannel) {
            PaymentMode.Instore -> mutableListOf(getString(R.string.stored_value_instore))
            PaymentMode.Online -> mutableListOf(getString(R.string.stored_value_online))
            else-> null
        }
        val payScriptText = formatPaymentLabel(paymentChannel,paymentData)
        // The card line is only appended when a channel label exists.
        if(payScriptText != null && payTypeText != null)
            payTypeText.add(payScriptText)


        typeView.text = payTypeText?.joinToString("\n")
        amountView.text = amountValue
        balanceView.text = balanceValue
        // A null finish time keeps whatever text the layout already has.
        timeValue?.let {
            timeView.text = it
        }

        positiveButtonView.setOnClickListener(this::onPositiveClick)

        return root
    }

    override fun onStart() {
        super.onStart()
        // 너비 80%로 설정
        val deviceWidth = resources.displayMetrics.widthPixels
        // Example: a 1080 px wide screen gives an 864 px wide dialog.
        val dialogWidth = (deviceWidth * 0.8).toInt()
        dialog?.window?.setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
    }


    private fun onPositiveClick(view: View) {
        onConfirm?.invoke()
        this.dismiss()
    }

    // Issuer followed by the masked card number in groups of four
    private fun formatPaymentLabel(channel: PaymentMode?, data: WalletOptionMarker?) : String? {
        // Only the Online channel with CreditCardTransactionTypeData gives text. Example: issuer
        // "Bank" with lastFour "1234" pads to "****1234", splits into "****" and "1234", and joins
        // as "Bank **** 1234". A value longer than 8 characters is not padded and splits into more
        // groups.
        return when(channel) {
            PaymentMode.Online -> when(data) {
                is CreditCardTransactionTypeData -> (listOf(data.issuer) + data.lastFour.padStart(8,'*').chunked(4) as List<String>).joinToString(" ")
                else -> null
            }
            else -> null
        }
    }

    fun applyResult(result: WalletState.Success) {
        // Offline is shown under the Instore label.
        this.paymentChannel = when (result.channel) {
            PayChannel.Online -> PaymentMode.Online
            PayChannel.Offline -> PaymentMode.Instore
            null -> null
        }
        this.paymentData = result.typeData
        // Empty strings leave the "-" placeholders in place.
        if(result.amount.isNotEmpty()) this.amountValue = result.amount
        if(result.balance.isNotEmpty()) this.balanceValue = result.balance
        // Unlike amount and balance, the finish time is overwritten even when it is null.
        this.timeValue = result.finishTime
    }

}
