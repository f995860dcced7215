/*
 * Helpers for the wallet screens: reading launch extras into WalletInfo, building the repository
 * from stored preferences, formatting amounts and timestamps, loading animated images, and wiring
 * back-press, error and fragment-result callbacks. The fragment extensions register against
 * viewLifecycleOwner, so they must be called after the view exists, and they are dropped when the
 * view is destroyed.
 */
package com.garravio.sdk.wallet

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import coil.ImageLoader
import coil.decode.ImageDecoderDecoder
import coil.request.ImageRequest
import coil.request.repeatCount
import com.garravio.sdk.core.pref.payment.PaymentsPreferences
import com.garravio.sdk.core.pref.wallet.WalletPreferences
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter.ISO_LOCAL_DATE
import java.time.format.DateTimeFormatter.ISO_LOCAL_TIME
import java.time.format.DateTimeFormatterBuilder
import java.util.Date
import java.util.Locale

/**
 * Registers a back callback that asks for confirmation in a two-button dialog; the callback lives
 * only as long as the fragment's view.
 */
internal fun Fragment.interceptBackPress(
    consumeBack: Boolean = false,
    onBack: (() -> Unit)? = null,
): OnBackPressedCallback {
    return requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
        TwoButtonDialogFragment().apply {
            descriptionText = this@interceptBackPress.getString(R.string.back_interrupt_description)
            setPositiveAction {
                // Disabling the callback first lets the re-dispatched press below reach the next
                // handler instead of reopening this dialog; with consumeBack true, only onBack
                // runs.
                isEnabled = false
                onBack?.invoke()
                if (!consumeBack) {
                    this@interceptBackPress.requireActivity().onBackPressedDispatcher.onBackPressed()
                }
            }
        }.show(requireActivity())
    }
}

/**
 * Returns null when the intent is null, the token extra is absent or the landing string cannot be
 * parsed; verify defaults to true and welcome to false.
 */
internal fun parseWalletIntent(intent: Intent?): WalletInfo? {
    val walletMultiPass = intent?.getStringExtra("walletMultiPass")
    val shouldWalletWelcome = intent?.getBooleanExtra("shouldWalletWelcome", false) ?: false
    val shouldWalletVerify = intent?.getBooleanExtra("shouldWalletVerify", true) ?: true
    val walletLanding = WalletPage.WalletLandingParser.parse(intent?.getStringExtra("walletLanding"))
    if (walletMultiPass == null || walletLanding == null) {
        return null
    }
    return WalletInfo(
        token = walletMultiPass,
        page = walletLanding,
        shouldVerify = shouldWalletVerify,
        shouldWelcome = shouldWalletWelcome
    )
}

/**
 * Reads the key, server domain and locale once, at call time, so later preference changes need a
 * new repository.
 */
internal fun buildWalletRepository(context: Context): WalletRepository {
    val paymentsPreferences = PaymentsPreferences(context)
    val walletPreferences = WalletPreferences(context)
    return WalletRepository(
        publishKey = paymentsPreferences.getPublishableKey(),
        domain = paymentsPreferences.getServerType().domain,
        locale = walletPreferences.getLocale().value,
    )
}

// Index of the first match; a non-empty list without a match falls back to 0.
internal inline fun <T> List<T>.indexOfFirstOrNull(predicate: (T) -> Boolean): Int? {
    // Every element is tested, for example matches at 1 and 2 give 1, and an empty list gives
    // null.
    return mapIndexedNotNull { index, item -> if (predicate(item)) index else null }
        .ifEmpty { if (isNotEmpty()) listOf(0) else emptyList() }
        .firstOrNull()
}

/**
 * Treats amount as minor units, so 12345 with two decimal places becomes 123.45. It is then
 * printed with exactly that many fractional digits, using the currency's own symbol and separators
 * inside the default locale's currency pattern.
 */
internal fun formatCurrencyAmount(amount: Int, currency: Currency): String {
    val amountDecimal = BigDecimal(amount).movePointLeft(currency.decimalPlaces)
    val type = NumberFormat.getCurrencyInstance() as DecimalFormat
    type.maximumFractionDigits = currency.decimalPlaces
    type.minimumFractionDigits = currency.decimalPlaces
    type.decimalFormatSymbols = DecimalFormatSymbols().apply {
        currencySymbol = currency.currencySymbol
        internationalCurrencySymbol = currency.currencySymbol
        decimalSeparator = currency.decimalSeparator
        groupingSeparator = currency.groupingSeparator
    }
    type.roundingMode = RoundingMode.DOWN
    return type.format(amountDecimal)
}

/**
 * Reads the text as UTC; anything not in that exact form, such as a numeric offset instead of Z,
 * gives null rather than throwing.
 */
internal fun parseIsoDateTime(text: String): Date? {
    return try {
        // ISO local date and time joined by 'T', followed by a literal 'Z' (UTC)
        val pattern = DateTimeFormatterBuilder()
            .append(ISO_LOCAL_DATE)
            .appendLiteral('T')
            .append(ISO_LOCAL_TIME)
            .appendLiteral('Z')
            .toFormatter(Locale.ROOT)
        Date.from(LocalDateTime.parse(text, pattern).toInstant(ZoneOffset.UTC))
    } catch (e: Exception) {
        null
    }
}

/**
 * Builds a fresh ImageLoader on each call, with an ImageDecoder-based decoder for animated
 * drawables; the placeholder shows until the resource loads, and repeat becomes the animation's
 * repeat count.
 */
internal fun loadGif(
    view: ImageView,
    context: Context,
    @DrawableRes resId: Int,
    @DrawableRes placeholderRes: Int,
    repeat: Int,
) {
    val imageLoader = ImageLoader.Builder(context)
        .components { add(ImageDecoderDecoder.Factory()) }
        .placeholder(placeholderRes)
        .build()

    val request = ImageRequest.Builder(view.context)
        .data(resId)
        .target(view)
        .apply {
            repeatCount(repeat)
        }.build()

    // Loads asynchronously and delivers the result into the view when ready.
    imageLoader.enqueue(request)
}

/**
 * Shows an error dialog for each shared error, and its action finishes the activity with a result
 * mapped from the error code's name; non-null messages are passed on as a new token.
 */
internal fun Fragment.bindViewModelToFragment(
    viewModel: BaseWalletViewModel,
    onUpdateToken: (String) -> Unit
) {
    viewModel.sharedErrorData.observe(viewLifecycleOwner) {
        val walletErrorCode = it.info
        // The when has no else, so a new SharedErrorCode needs its own message here before this
        // compiles.
        val message = when (walletErrorCode) {
            SharedErrorCode.TokenUnauthorized -> getString(R.string.error_dialog_system_description)
            SharedErrorCode.TokenAbandoned -> getString(R.string.error_token_abandoned)
            SharedErrorCode.DuplicatedLoginDetected -> getString(R.string.dialog_duplicated_detected_desc)
        }
        requireActivity().showErrorDialog(
            descriptionText = appendErrorCode(message, it.walletErrorCode)
        ) { activity ->
            val errorCode = ErrorMessageMapper.map(walletErrorCode.name)
            activity.setResultAndFinish(errorCode)
        }
    }
    viewModel.messageData.observe(viewLifecycleOwner) { message ->
        if (message != null) {
            onUpdateToken(message)
        }
    }
}

internal fun Fragment.setAddCreditCardResultListener(onSuccess: () -> Unit = {}) {
    // Listens on the activity's fragment manager, so results set there by any fragment reach it;
    // registering again for the same key replaces this listener.
    requireActivity().supportFragmentManager.setFragmentResultListener(
        "add.credit.card",
        viewLifecycleOwner
    ) { requestKey, bundle ->
        when (requestKey) {
            "add.credit.card" -> {
                val errorMessage = bundle.getString("add.credit.card.error.message")
                val result = bundle.getString("param2").let {
                    AddCreditCardResult.parse(it)
                }
                // No error message means success: a toast chosen by the result kind, then
                // onSuccess; otherwise only the error dialog shows.
                if (errorMessage == null) {
                    val message = when (result) {
                        AddCreditCardResult.Add -> getString(R.string.add_credit_card_success)
                        AddCreditCardResult.Instalment -> getString(R.string.open_instalment_success)
                    }
                    Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
                    onSuccess.invoke()
                } else {
                    requireActivity().showErrorDialog(descriptionText = errorMessage)
                }
            }
        }
    }
}

internal fun Fragment.setStoredValueResultListener(
    onResult: (isSuccess: Boolean) -> Unit = {}
) {
    // A missing success flag counts as failure.
    requireActivity().supportFragmentManager.setFragmentResultListener(
        "stored.value.request",
        viewLifecycleOwner
    ) { _, bundle ->
        onResult.invoke(bundle.getBoolean("stored.value.is.success", false))
    }
}
