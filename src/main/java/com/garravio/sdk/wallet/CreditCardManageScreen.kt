/*
 * Draws the wallet's credit card management screen in Jetpack Compose: a scrolling list of saved
 * cards, or an empty placeholder, above a block of add-card buttons. CreditCardManageScreen
 * chooses between the list and the placeholder, passes each card to CreditCardManageItem, and
 * passes addCardEntries to CardEntries. These composables keep no card data of their own. Every
 * user action is reported upward through the callbacks, so choosing a default, deleting or adding
 * a card changes the display only after the caller supplies a new cards list. The preview sends
 * sample data through the same path.
 */
package com.garravio.sdk.wallet

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

/**
 * Base card for the preview. Each preview row copies it and overrides only the bank and flags, so
 * every row shares the same four number groups, and each group is drawn as its own Text.
 */
private val sampleCard = CreditCardManageItemData(
    uuid = "",
    cardNumber = listOf("1234", "56**", "****", "1234"),
    cardBrand = "visa"
)

@Preview
@Composable
private fun CreditCardManageScreenPreview() {
    // The four cards cover the visual states: two plain, one with the instalment link and one
    // expired. The expired card gets the darker background and the expired label, and it shows the
    // default selector only if it is the default.
    val useCards = listOf(
        sampleCard.copy(bank = "華南銀行"),
        sampleCard.copy(bank = "永豐商業銀行"),
        sampleCard.copy(bank = "第一商業銀行", hasInstalmentEntry = true),
        sampleCard.copy(bank = "台新銀行", isExpired = true)
    )

    // The two entries show both button styles: the first is drawn filled and the second outlined.
    CreditCardManageScreen(
        cards = useCards,
        addCardEntries = listOf(
            AddCardEntry(title = "新增範例聯名卡"),
            AddCardEntry()
        ),
        walletThemeColor = WalletThemeColor(),
        addCard = {},
        setDefaultCard = {},
        deleteCard = {},
        onInstallmentEntryClick = {}
    )
}

/**
 * Draws one card tile with a delete icon laid over its top-end corner. The Box aligns its children
 * to TopEnd, and the Surface's 11 dp top padding lets the icon sit above the tile's edge. Every
 * tap calls back with the whole item.
 */
@Composable
private fun CreditCardManageItem(
    item: CreditCardManageItemData,
    themeColor: Int,
    setDefaultCard: (CreditCardManageItemData) -> Unit,
    deleteCard: (CreditCardManageItemData) -> Unit,
    onInstallmentEntryClick: (CreditCardManageItemData) -> Unit
) = Box(contentAlignment = Alignment.TopEnd) {
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(top = 11.dp),
        shape = RoundedCornerShape(8.dp),
        color = colorResource(
            id = remember(item.isExpired) {
                // remember is keyed on isExpired, so the resource id is chosen again only when
                // that flag changes. Expired cards get black_200 and others get black_100.
                if (item.isExpired) {
                    R.color.black_200
                } else {
                    R.color.black_100
                }
            }
        ),
        elevation = 6.dp
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.Top
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = item.bank,
                    color = colorResource(id = R.color.black_900),
                    fontSize = 14.dp.dpToSp(),
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    lineHeight = 21.dp.dpToSp()
                )
                // The tag chip is skipped for both null and empty strings, so an empty tag leaves
                // no blank pill.
                if (!item.tag.isNullOrEmpty()) {
                    Text(
                        text = item.tag,
                        modifier = Modifier
                            .padding(start = 4.dp)
                            .background(colorResource(id = R.color.black_300), RoundedCornerShape(4.dp))
                            .padding(horizontal = 4.dp),
                        color = colorResource(id = R.color.black_700),
                        fontSize = 11.dp.dpToSp(),
                        textAlign = TextAlign.Center,
                        lineHeight = 16.dp.dpToSp()
                    )
                }
                // The default selector appears for every active card. It appears on an expired
                // card only if that card is already the default, so an expired card that is not
                // the default cannot be picked here.
                if (!item.isExpired || item.isDefault) {
                    // The theme color marks the current default, and other cards get a neutral
                    // grey tint.
                    val color = if (item.isDefault) {
                        Color(themeColor)
                    } else {
                        colorResource(id = R.color.black_400)
                    }
                    val textColor = colorResource(id = if (item.isDefault) R.color.black_900 else R.color.black_700)
                    // Clicks are disabled on the default card, so tapping it again never calls
                    // setDefaultCard. The label below follows the same rule, so the icon and the
                    // text act as one target.
                    Image(
                        painter = painterResource(id = R.drawable.icon_common_fill_select),
                        contentDescription = "",
                        modifier = Modifier
                            .padding(start = 12.dp)
                            .height(15.dp)
                            .width(15.dp)
                            .noIndicationClickable(enabled = !item.isDefault) {
                                setDefaultCard(item)
                            },
                        contentScale = ContentScale.Fit,
                        colorFilter = ColorFilter.tint(color)
                    )
                    Text(
                        text = stringResource(id = R.string.default_credit_card),
                        modifier = Modifier
                            .padding(start = 4.dp)
                            .noIndicationClickable(enabled = !item.isDefault) {
                                setDefaultCard(item)
                            },
                        color = textColor,
                        fontSize = 12.dp.dpToSp(),
                        lineHeight = 18.dp.dpToSp()
                    )
                }
            }
            Row(
                modifier = Modifier.padding(top = 4.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Each element of cardNumber becomes its own bold Text, spaced 12 dp apart. With
                // the sample's four groups, that gives four blocks across the row.
                item.cardNumber.forEach { number ->
                    Text(
                        text = number,
                        color = colorResource(id = R.color.black_900),
                        fontSize = 16.dp.dpToSp(),
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                        lineHeight = 24.dp.dpToSp()
                    )
                }
            }
            // SpaceBetween pushes the brand logo to the far end of the row.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // This inner Row is emitted even when the card is not expired, so the outer Row
                // always has two children and SpaceBetween keeps the logo at the end. With the
                // logo alone, it would move to the start.
                Row(verticalAlignment = Alignment.CenterVertically) {
                    if (item.isExpired) {
                        Text(
                            text = stringResource(id = R.string.credit_card_expired),
                            color = colorResource(id = R.color.red_500),
                            fontSize = 14.dp.dpToSp(),
                            lineHeight = 21.dp.dpToSp()
                        )
                    }
                }
                // When the brand lookup gives no drawable, no Image is emitted, and the row shows
                // only the expired label, if any.
                CardBrand.from(item.cardBrand).cardBrandIcon?.let {
                    Image(
                        painter = painterResource(id = it),
                        contentDescription = "",
                        modifier = Modifier.width(30.dp),
                        contentScale = ContentScale.Fit
                    )
                }
            }
            // The instalment link is opt-in per card. The whole row, text and arrow together, is
            // the click target.
            if (item.hasInstalmentEntry) {
                Row(
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .noIndicationClickable { onInstallmentEntryClick(item) },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(id = R.string.credit_card_installment_entry),
                        color = colorResource(id = R.color.black_700),
                        fontSize = 12.dp.dpToSp(),
                        lineHeight = 18.dp.dpToSp()
                    )
                    Image(
                        painter = painterResource(id = R.drawable.icon_common_right_tiny),
                        contentDescription = "",
                        modifier = Modifier
                            .height(16.dp)
                            .width(16.dp),
                        contentScale = ContentScale.Fit,
                        colorFilter = ColorFilter.tint(colorResource(id = R.color.black_700))
                    )
                }
            }
        }
    }
    // Delete icon: the outer padding keeps it 4 dp from the edge, and the size sets a 30 by 30 dp
    // box. The later start and bottom padding shrink the drawn glyph to 22 by 22 dp, pressed into
    // the top-end corner, and it is drawn at 40 percent alpha.
    Image(
        painter = painterResource(id = R.drawable.icon_notyet),
        contentDescription = "",
        modifier = Modifier
            .padding(end = 4.dp)
            .height(30.dp)
            .width(30.dp)
            .padding(start = 8.dp, bottom = 8.dp)
            .noIndicationClickable {
                deleteCard(item)
            },
        contentScale = ContentScale.Fit,
        alpha = 0.4f,
        colorFilter = ColorFilter.tint(colorResource(id = R.color.black_700))
    )
}

/**
 * Draws one full-width button per add-card entry. Tapping a button calls addCard with that entry's
 * provider.
 */
@Composable
private fun CardEntries(
    walletThemeColor: WalletThemeColor,
    cardEntry: List<AddCardEntry>,
    addCard: (provider: String) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(id = R.color.black_100))
            .padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // Only the first entry (index 0) gets the primary style: filled with the theme's primary
        // color and labelled in minor. Every later entry is outlined in primary with primary text,
        // so the order of the list decides which button stands out.
        cardEntry.forEachIndexed { index, entry ->
            val usePrimary = index == 0
            val buttonModifier = Modifier
                .fillMaxWidth()
                .height(44.dp)
                .let { modifier ->
                    if (usePrimary) {
                        modifier.background(Color(walletThemeColor.primary), RoundedCornerShape(4.dp))
                    } else {
                        modifier.border(1.dp, Color(walletThemeColor.primary), RoundedCornerShape(4.dp))
                    }
                }
            Box(
                modifier = buttonModifier.noIndicationClickable { addCard(entry.provider) },
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = entry.title,
                    color = walletThemeColor.run { Color(if (usePrimary) minor else primary) },
                    fontSize = 13.dp.dpToSp(),
                    textAlign = TextAlign.Center,
                    lineHeight = 18.dp.dpToSp()
                )
            }
        }
    }
}

/**
 * Screen root. A null cards list draws nothing at all, not even the add buttons, so the screen
 * stays blank until the caller supplies a list. An empty list draws the placeholder instead.
 */
@Composable
internal fun CreditCardManageScreen(
    cards: List<CreditCardManageItemData>?,
    addCardEntries: List<AddCardEntry>,
    walletThemeColor: WalletThemeColor,
    addCard: (provider: String) -> Unit,
    setDefaultCard: (CreditCardManageItemData) -> Unit,
    deleteCard: (CreditCardManageItemData) -> Unit,
    onInstallmentEntryClick: (CreditCardManageItemData) -> Unit
) {
    cards?.let { useCards ->
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top
        ) {
            // Both branches take weight 1f, so the placeholder or the list fills the leftover
            // space and the add-card block stays at the bottom of the Column.
            if (useCards.isEmpty()) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.empty_credit_card),
                        contentDescription = ""
                    )
                    Text(
                        text = stringResource(id = R.string.credit_card_manage_empty),
                        modifier = Modifier.padding(top = 8.dp),
                        color = colorResource(id = R.color.black_700),
                        fontSize = 15.dp.dpToSp(),
                        textAlign = TextAlign.Center,
                        lineHeight = 21.dp.dpToSp()
                    )
                }
            } else {
                LazyColumn(
                    modifier = Modifier.weight(1f),
                    contentPadding = PaddingValues(top = 10.dp, bottom = 20.dp),
                    verticalArrangement = Arrangement.spacedBy(9.dp)
                ) {
                    // Each card row gets the primary theme color for its default marker and
                    // receives the caller's callbacks unchanged.
                    items(useCards) { item ->
                        CreditCardManageItem(
                            item = item,
                            themeColor = walletThemeColor.primary,
                            setDefaultCard = setDefaultCard,
                            deleteCard = deleteCard,
                            onInstallmentEntryClick = onInstallmentEntryClick
                        )
                    }
                }
            }
            // With no entries, the add-card block is left out entirely, including its background
            // and padding.
            if (addCardEntries.isNotEmpty()) {
                CardEntries(walletThemeColor, addCardEntries, addCard)
            }
        }
    }
}

// Drawable of the card brand logo, or null when the brand is unknown.
private val CardBrand?.cardBrandIcon: Int?
    get() = when (this) {
        // The when has no else branch, so adding a CardBrand constant without an icon here stops
        // compilation instead of silently showing no logo.
        CardBrand.UnionPay -> R.drawable.icon_unionpay
        CardBrand.Visa -> R.drawable.icon_visa
        CardBrand.JCB -> R.drawable.icon_jcb
        CardBrand.MasterCard -> R.drawable.icon_master
        null -> null
    }
