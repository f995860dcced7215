/*
 * Renders the confirm-to-pay screen in Jetpack Compose: an expiry line and large amount from the
 * payment record, a scrollable list of payment methods with a custom scrollbar, an optional
 * add-credit-card entry, and a confirm button. ConfirmToPayScreen lays out the screen and hands
 * each ActionState to MethodItem. MethodItem draws a radio button and passes the item to
 * CreditCardTransItem or StoredValueTransItem; for a selected credit card that has instalments it
 * also calls CreditCardInstalment. The caller holds all state: selection, instalment choice, the
 * stored-value action and confirmation leave only through callback lambdas, and the screen shows
 * whatever values the caller passes back in. The WalletThemeColor colors are set once through
 * MaterialTheme and read back by the child items.
 */
package com.garravio.sdk.wallet

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.garravio.sdk.wallet.data.paytype.PaymentMethodType
import kotlinx.coroutines.launch

/**
 * Draws a vertical scrollbar whose thumb size and offset follow a ScrollState. It only shows
 * position unless enabled is true, in which case dragging the thumb scrolls the content. The
 * default colors call colorResource, so they are resolved during composition.
 */
@Composable
fun Scrollbar(
    state: ScrollState,
    modifier: Modifier = Modifier,
    enabled: Boolean = false,
    thickness: Dp = 6.dp,
    thumbColor: Color = colorResource(R.color.black_600),
    trackColor: Color = colorResource(R.color.black_300)
) {
    // When the content fits its viewport, maxValue is 0 and nothing is drawn, not even the track.
    if (state.maxValue <= 0)
        return

    // BoxWithConstraints makes maxHeight, the track's laid-out height after the caller's padding,
    // available during composition.
    BoxWithConstraints(
        modifier = modifier
            .fillMaxHeight()
            .width(thickness)
            .background(color = trackColor, shape = RoundedCornerShape(thickness / 2))
    ) {
        // Drag callbacks are not composable, so scrolling is launched in a scope tied to this
        // composition, which is cancelled when the scrollbar leaves composition.
        val coroutineScope = rememberCoroutineScope()

        // Track length is converted to pixels to match ScrollState, which counts in pixels.
        val trackLength = with(LocalDensity.current) {
            maxHeight.toPx()
        }

        // Total content height in pixels is the viewport, taken as the track length, plus the
        // scrollable overflow. For example, maxValue 600 and a 400px track give 1000.
        val contentSize = state.maxValue + trackLength

        // The thumb covers the visible share of the content and is offset by the current scroll position
        val scrollbarLength = with(LocalDensity.current) { (trackLength * trackLength / contentSize).toDp() }
        // With those numbers the thumb is 400*400/1000 = 160px long. At scroll value 300 it is
        // pushed down 300/1000*400 = 120px, and at value 600 it is pushed 240px, so its bottom
        // edge lands exactly at 400, the end of the track.
        val scrollbarPadding = with(LocalDensity.current) { (state.value / contentSize * trackLength).toDp() }
        // Converts thumb movement into content movement: 1000/400 = 2.5, so dragging the thumb
        // 10px scrolls the content 25px and the thumb stays under the finger.
        val scrollRatio = contentSize / trackLength

        // The thumb is positioned by top padding, and height is applied after it, so the box
        // measures padding plus scrollbarLength from the top of the track.
        Box(
            modifier = Modifier
                .width(thickness)
                .padding(top = scrollbarPadding)
                .height(scrollbarLength)
                .background(
                    color = thumbColor,
                    shape = RoundedCornerShape(thickness / 2)
                )
                .pointerInput(Unit) {
                    // Each vertical drag delta in pixels is checked against enabled, and when
                    // enabled is false the drag is ignored.
                    detectVerticalDragGestures { _, dragAmount ->
                        if (enabled) {
                            // scrollBy is a suspend call, hence the launch. A downward drag has a
                            // positive delta and scrolls further into the content.
                            coroutineScope.launch { state.scrollBy(dragAmount * scrollRatio) }
                        }
                    }
                }
        )
    }
}

/**
 * Preview with one stored-value method and one credit card method, isValid set to true and no-op
 * callbacks, so the full layout, including the enabled confirm button, renders without a real
 * caller.
 */
@Preview
@Composable
fun PreviewConfirmToPayScreen() {
    val themeColor = WalletThemeColor()
    val record = PaymentRecord("2021-08-31 23:59:59", 0L, Currency.TWD, 10000, "", "Pending", null)
    val storedMethod = StoredValueTransaction(
        "2021-08-32",
        false,
        PaymentMethodType.StoredValue,
        50000,
        Currency.TWD,
        "1234 56** **** 1234",
        ""
    )
    val creditMethod = CreditCardTransaction(
        "2021-08-31",
        true,
        PaymentMethodType.CreditCard,
        true,
        "VISA",
        "John Doe",
        "1234 56** **** 1234",
        listOf(),
        "範例聯名卡"
    )
    // Typing the list as ActionState lets both method kinds sit in one list, which is the form
    // MethodItem receives.
    val transactionMethods = listOf<ActionState>(storedMethod, creditMethod)

    ConfirmToPayScreen(
        themeColor,
        record,
        TransactionPaymentMethod(false, transactionMethods),
        true,
        {},
        {},
        {},
        {},
        {}
    )
}

/**
 * Stateless screen: the caller supplies the record, the methods and the validity flag, and
 * receives every user action through the callbacks. A null paymentRecord hides the expiry and
 * amount header. A null paymentMethods hides the list and also the confirm button.
 */
@Composable
internal fun ConfirmToPayScreen(
    themeColor: WalletThemeColor,
    paymentRecord: PaymentRecord?,
    paymentMethods: TransactionPaymentMethod?,
    isValid: Boolean,
    onSelectMethod: (ActionState) -> Unit,
    onSelectInstalment: (AllowInstalmentInfo) -> Unit,
    onAddCreditCard: () -> Unit,
    onStoredValue: (String) -> Unit,
    onConfirmClick: () -> Unit
) {
    // The copied theme maps primary to the enabled button color, secondary to the button label and
    // surface to the amount, balance and warning text. The MaterialTheme.colors reads below
    // therefore pick up the wallet theme.
    MaterialTheme(
        colors = MaterialTheme.colors.copy(
            primary = Color(themeColor.primary),
            secondary = Color(themeColor.minor),
            surface = Color(themeColor.highlight)
        )
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The expiry line fills the string resource with record.expiredAtDisplay. The amount
            // below is formatted with the record's own currency.
            paymentRecord?.let { record ->
                Text(
                    text = stringResource(R.string.confirm_to_pay_expiry_date, record.expiredAtDisplay),
                    modifier = Modifier.padding(top = 15.dp),
                    color = colorResource(R.color.black_800),
                    fontSize = 11.dp.dpToSp(),
                    fontWeight = FontWeight.Bold,
                    lineHeight = 16.dp.dpToSp()
                )
                Text(
                    text = formatCurrencyAmount(record.amount, record.currency),
                    modifier = Modifier.padding(top = 15.dp),
                    color = MaterialTheme.colors.surface,
                    fontSize = 40.dp.dpToSp(),
                    fontWeight = FontWeight.Bold,
                    lineHeight = 58.dp.dpToSp()
                )
            }

            // weight(1f) gives the list all the height left after the header and button area, so
            // the button stays at the bottom and the list scrolls instead of pushing it off
            // screen. TopEnd alignment places the Scrollbar at the right edge, over the list.
            paymentMethods?.let { methods ->
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    contentAlignment = Alignment.TopEnd
                ) {
                    // The scrolling Column and the Scrollbar share this one ScrollState, which is
                    // how the thumb follows the list.
                    val scrollState = rememberScrollState()

                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 15.dp)
                            .verticalScroll(scrollState),
                        verticalArrangement = Arrangement.spacedBy(6.dp)
                    ) {
                        // Each method's isVisible is passed as its selected flag, so which radio
                        // button is on comes from the data rather than from this screen.
                        methods.methods.forEach { method ->
                            MethodItem(
                                method = method,
                                selected = method.isVisible,
                                onSelectMethod = onSelectMethod,
                                onSelectInstalment = onSelectInstalment,
                                onStoredValue = onStoredValue
                            )
                        }

                        // The add-card entry sits inside the scrolling list after the methods and
                        // appears only when hasValidCreditCard is false.
                        if (!methods.hasValidCreditCard) {
                            // The padding before the clickable spaces the row from the list. The
                            // padding after it lies inside the tap area and enlarges it.
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(top = 6.dp)
                                    .noIndicationClickable { onAddCreditCard() }
                                    .padding(start = 16.dp, top = 16.dp, bottom = 16.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Image(
                                    painter = painterResource(R.drawable.icon_plus),
                                    contentDescription = "",
                                    modifier = Modifier
                                        .height(16.dp)
                                        .width(16.dp),
                                    colorFilter = ColorFilter.tint(colorResource(R.color.blue_500))
                                )
                                Text(
                                    text = stringResource(R.string.add_credit_card_entry),
                                    modifier = Modifier.padding(start = 8.dp),
                                    color = colorResource(R.color.blue_500),
                                    fontSize = 14.dp.dpToSp(),
                                    lineHeight = 21.dp.dpToSp(),
                                    textAlign = TextAlign.Center
                                )
                            }
                        }
                    }

                    // enabled stays at its default of false here, so the bar only shows scroll
                    // position and dragging it does not scroll.
                    Scrollbar(
                        scrollState,
                        modifier = Modifier
                            .padding(vertical = 8.dp)
                            .padding(end = 8.dp)
                    )
                }

                // The button turns grey when isValid is false, and isValid is also passed to the
                // clickable along with onConfirmClick. The warning text below explains the grey
                // state.
                val buttonColor = if (isValid) {
                    MaterialTheme.colors.primary
                } else {
                    colorResource(R.color.black_400)
                }

                if (!isValid) {
                    Text(
                        text = stringResource(R.string.no_valid_transaction_method),
                        modifier = Modifier.padding(horizontal = 12.dp),
                        color = MaterialTheme.colors.surface,
                        fontSize = 14.dp.dpToSp(),
                        lineHeight = 18.dp.dpToSp(),
                        textAlign = TextAlign.Center
                    )
                }

                // The button is 44dp tall with a 12dp margin on every side; its label uses the
                // theme secondary color.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(12.dp)
                        .height(44.dp)
                        .background(buttonColor, RoundedCornerShape(4.dp))
                        .noIndicationClickable(isValid, onConfirmClick),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = stringResource(R.string.direct_pay),
                        color = MaterialTheme.colors.secondary,
                        fontSize = 14.dp.dpToSp(),
                        lineHeight = 18.dp.dpToSp(),
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }
}

/**
 * Draws one stored-value row with two tap targets. The left part selects this method, and the
 * right part calls onStoredValue with the item's uuid.
 */
@Composable
fun StoredValueTransItem(
    item: StoredValueTransaction,
    onSelect: (ActionState) -> Unit,
    onStoredValue: (String) -> Unit
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // weight(1f) lets this part take all the width the right-hand action leaves. Clicks are
        // enabled only while the item is not selected, so tapping a selected item sends nothing.
        Row(
            modifier = Modifier
                .weight(1f)
                .noIndicationClickable(
                    enabled = !item.isSelected,
                    onClick = { onSelect(item) }
                )
                .padding(vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Surface(
                shape = RoundedCornerShape(4.dp),
                border = BorderStroke(1.dp, color = colorResource(R.color.black_300))
            ) {
                // The image loads from imageUrl, and the default member card drawable shows while
                // loading and if loading fails. The width is fixed at 30dp and the height scales
                // to keep the aspect ratio.
                AsyncImage(
                    model = item.imageUrl,
                    contentDescription = "",
                    modifier = Modifier.width(30.dp),
                    placeholder = painterResource(R.drawable.member_card_default),
                    error = painterResource(R.drawable.member_card_default),
                    contentScale = ContentScale.FillWidth
                )
            }

            Column(
                modifier = Modifier
                    .padding(start = 8.dp)
                    .weight(1f)
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(R.string.stored_value_amount),
                        color = colorResource(R.color.black_800),
                        fontSize = 14.dp.dpToSp(),
                        lineHeight = 21.dp.dpToSp()
                    )

                    // The balance is formatted with the item's own currency and drawn in the theme
                    // surface color.
                    Text(
                        text = formatCurrencyAmount(item.amount, item.currency),
                        modifier = Modifier.padding(start = 4.dp),
                        color = MaterialTheme.colors.surface,
                        fontSize = 14.dp.dpToSp(),
                        lineHeight = 21.dp.dpToSp()
                    )
                }

                Text(
                    text = item.cardNumber,
                    color = colorResource(R.color.black_700),
                    fontSize = 11.dp.dpToSp(),
                    lineHeight = 16.dp.dpToSp()
                )
            }
        }

        // The first start padding lies outside the clickable and separates it from the left part.
        // The second, together with the 20dp vertical padding, lies inside and widens the tap
        // area.
        Row(
            modifier = Modifier
                .padding(start = 16.dp)
                .noIndicationClickable { onStoredValue(item.uuid) }
                .padding(start = 16.dp)
                .padding(vertical = 20.dp),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.stored_value_action),
                color = colorResource(R.color.black_700),
                fontSize = 12.dp.dpToSp(),
                lineHeight = 18.dp.dpToSp()
            )

            Image(
                painter = painterResource(R.drawable.icon_common_right_tiny),
                contentDescription = "",
                modifier = Modifier.height(16.dp),
                colorFilter = ColorFilter.tint(colorResource(R.color.black_700))
            )
        }
    }
}

/**
 * Lists a credit card's instalment options as tappable boxes below its row. A null instalments
 * list draws nothing.
 */
@Composable
internal fun CreditCardInstalment(
    item: CreditCardTransaction,
    onSelect: (AllowInstalmentInfo) -> Unit
) {
    Column(
        modifier = Modifier.padding(start = 16.dp + 28.dp, end = 16.dp + 38.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        item.instalments?.forEach { instalment ->
            val isSelected = instalment == item.selectInstalment
            // The option equal to item.selectInstalment gets a blue fill and border, and all
            // others are grey. If no option is equal to it, none is highlighted.
            val (color, border) = if (isSelected) {
                colorResource(R.color.blue_100) to colorResource(R.color.blue_400)
            } else {
                colorResource(R.color.black_100) to colorResource(R.color.black_400)
            }

            // Every option calls onSelect when tapped, including the one already selected, so the
            // caller decides what a repeated tap means.
            Text(
                text = instalment.displayText,
                modifier = Modifier
                    .fillMaxWidth()
                    .background(color, RoundedCornerShape(5.dp))
                    .border(1.dp, border, RoundedCornerShape(5.dp))
                    .noIndicationClickable { onSelect(instalment) }
                    .padding(horizontal = 16.dp, vertical = 9.dp),
                color = colorResource(R.color.black_900),
                fontSize = 12.dp.dpToSp(),
                lineHeight = 18.dp.dpToSp()
            )
        }
    }
}

/**
 * Renders one method: a radio button followed by content for its type. Below it, a selected credit
 * card gets its instalment choices. The instalments are emitted after the Row as a sibling, so
 * they stack in whatever column contains MethodItem.
 */
@Composable
fun MethodItem(
    method: ActionState,
    selected: Boolean,
    onSelectMethod: (ActionState) -> Unit,
    onSelectInstalment: (AllowInstalmentInfo) -> Unit,
    onStoredValue: (String) -> Unit
) {
    Row(
        modifier = Modifier
            .padding(vertical = 6.dp)
            .padding(end = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The radio reports a selection only while it is off, so tapping a selected method sends
        // nothing. When isActive is false the radio is disabled and shows the grey disabled color.
        RadioButton(
            selected = selected,
            onClick = { if (!selected) onSelectMethod(method) },
            enabled = method.isActive,
            colors = RadioButtonDefaults.colors(
                selectedColor = colorResource(R.color.default_blue),
                unselectedColor = colorResource(R.color.neutral),
                disabledColor = colorResource(R.color.black_400)
            )
        )
        // Only these two subtypes get content. Any other ActionState shows just the radio button.
        when (method) {
            is CreditCardTransaction -> {
                CreditCardTransItem(method, onSelectMethod)
            }

            is StoredValueTransaction -> {
                StoredValueTransItem(method, onSelectMethod, onStoredValue)
            }

        }
    }

    // Instalments appear only when this credit card is selected and has at least one option; a
    // null or empty list hides them.
    if (selected && method is CreditCardTransaction) {
        if (!method.instalments.isNullOrEmpty()) {
            CreditCardInstalment(method, onSelectInstalment)
        }
    }
}

/**
 * Draws one credit card row: brand icon, a label with an optional co-brand tag, and the bank name
 * beside the card number. An expired card is dimmed to half alpha, loses its co-brand tag, shows
 * the expired label, and cannot be selected by tapping the row.
 */
@Composable
internal fun CreditCardTransItem(
    item: CreditCardTransaction,
    onSelect: (ActionState) -> Unit
) {
    // The row is clickable only for a card that is neither expired nor selected. The radio button
    // in MethodItem follows isActive, not isExpired.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .noIndicationClickable(
                enabled = !item.isExpired && !item.isSelected,
                onClick = { onSelect(item) }
            )
            .padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // CardBrand.from maps the brand string to one of the four listed brands for its icon. Any
        // other result falls back to the generic card-input drawable.
        val cardIcon = when (CardBrand.from(item.cardBrand)) {
            CardBrand.Visa -> R.drawable.icon_visa
            CardBrand.MasterCard -> R.drawable.icon_master
            CardBrand.JCB -> R.drawable.icon_jcb
            CardBrand.UnionPay -> R.drawable.icon_unionpay
            else -> R.drawable.creditcard_input
        }
        Image(
            painter = painterResource(cardIcon),
            contentDescription = "",
            modifier = Modifier.width(30.dp),
            alpha = if (item.isExpired) 0.5f else 1f
        )

        Column(
            modifier = Modifier.padding(start = 8.dp),
            verticalArrangement = Arrangement.Top
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.credit_card),
                    modifier = Modifier.alpha(if (item.isExpired) 0.5f else 1f),
                    color = colorResource(R.color.black_800),
                    fontSize = 14.dp.dpToSp(),
                    lineHeight = 21.dp.dpToSp()
                )
                // The co-brand tag appears only when coBrandName is non-null and the card is not
                // expired. The outer padding spaces the grey pill 4dp from its neighbors, and the
                // inner padding adds 4dp inside it.
                item.coBrandName?.takeIf { !item.isExpired }?.let {
                    Text(
                        text = it,
                        modifier = Modifier
                            .padding(horizontal = 4.dp)
                            .background(colorResource(R.color.black_300), RoundedCornerShape(4.dp))
                            .padding(horizontal = 4.dp),
                        color = colorResource(R.color.black_700),
                        fontSize = 11.dp.dpToSp(),
                        lineHeight = 16.dp.dpToSp()
                    )
                }
            }

            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The bank name is capped at 100dp on one line with an ellipsis, so a long name
                // cannot push the card number out of the row.
                Text(
                    text = item.bank,
                    modifier = Modifier
                        .widthIn(max = 100.dp)
                        .alpha(if (item.isExpired) 0.5f else 1f),
                    color = colorResource(R.color.black_700),
                    fontSize = 11.dp.dpToSp(),
                    lineHeight = 16.dp.dpToSp(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )

                Text(
                    text = item.cardNumber,
                    modifier = Modifier
                        .padding(start = 4.dp)
                        .alpha(if (item.isExpired) 0.5f else 1f),
                    color = colorResource(R.color.black_700),
                    fontSize = 11.dp.dpToSp(),
                    lineHeight = 16.dp.dpToSp()
                )

                // The expired label stays at full alpha in red, unlike the dimmed texts beside it.
                if (item.isExpired) {
                    Text(
                        text = stringResource(R.string.credit_card_expired),
                        modifier = Modifier.padding(start = 4.dp),
                        color = colorResource(R.color.red_500),
                        fontSize = 11.dp.dpToSp(),
                        lineHeight = 16.dp.dpToSp()
                    )
                }
            }
        }
    }
}
