/*
 * Draws the wallet's manage screen in Jetpack Compose. It stacks a stored-value card section, a
 * credit-card section and a three-column tools grid inside one vertically scrolling column. The
 * screen keeps no state of its own: the caller supplies the card data and the selected index.
 * Every tap goes back up through callbacks, whether it is an index selection, the stored-value
 * action with a card id, or a ManageAction for navigation. Theme colors from WalletThemeColor
 * replace the MaterialTheme primary, secondary and surface colors, and the children read these for
 * the action button, its label and the balance text.
 */
package com.garravio.sdk.wallet

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.compose.rememberAsyncImagePainter

/**
 * Entry composable. It only themes and lays out the three sections and passes the callbacks
 * through. After a tap, the selected stored-value card changes only when the caller sends new
 * StoredValueCardsData.
 */
@Composable
internal fun ManageScreen(
  themeColor: WalletThemeColor,
  storedValueCards: StoredValueCardsData?,
  onStoredValueIndexSelect: (Int) -> Unit,
  creditCardList: List<CreditCardDataItem>,
  onNavigateItemClick: (ManageAction) -> Unit,
  onStoredValueClicked: (String?) -> Unit
) {
  // Only primary, secondary and surface are replaced; all other colors keep the surrounding
  // theme's values. StoredValueCardInfo uses primary for the button background and secondary for
  // its label. StoredValueCardInfo and SingleStoredValueCard use surface for the balance text.
  MaterialTheme(colors = MaterialTheme.colors.copy(
    primary = Color(themeColor.primary),
    secondary = Color(themeColor.minor),
    surface = Color(themeColor.highlight)
  )) {
    // The whole screen scrolls as one column. ToolsSection's lazy grid therefore sets its own
    // fixed height, so it has a bounded height inside this scrolling column.
    Column(modifier = Modifier
      .fillMaxWidth()
      .verticalScroll(rememberScrollState())
      .padding(12.dp)) {
      StoredValueSection(
        storedValueCards = storedValueCards,
        onIndexSelect = onStoredValueIndexSelect,
        onManageAction = onNavigateItemClick,
        onStoredValueClicked = onStoredValueClicked
      )
      CreditCardSection(
        modifier = Modifier.padding(top = 12.dp),
        creditCards = creditCardList,
        onNavigateItemClick = onNavigateItemClick
      )
      ToolsSection(
        modifier = Modifier.padding(top = 12.dp),
        onItemClick = onNavigateItemClick
      )
    }
  }
}

/**
 * Groups the stored-value header, the card picker and the info/action block on one rounded
 * background. The header's action always navigates with ManageAction.MemberCards.
 */
@Composable
private fun StoredValueSection(
  storedValueCards: StoredValueCardsData?,
  onIndexSelect: (Int) -> Unit,
  onManageAction: (ManageAction) -> Unit, onStoredValueClicked: (String?) -> Unit,
  modifier: Modifier = Modifier
) {
  Column(
    modifier = modifier
      .fillMaxWidth()
      .background(colorResource(R.color.black_100), RoundedCornerShape(4.dp)),
    verticalArrangement = Arrangement.Top
  ) {
    ManageSectionHeader(
      title = stringResource(R.string.manage_stored_value_section_title),
      actionText = stringResource(R.string.manage_member_cards_entry),
      onClick = { onManageAction(ManageAction.MemberCards) }
    )
    // Absent data is treated as an empty list, so the children below only ever deal with a list
    // and a nullable card.
    val cards = storedValueCards?.list ?: emptyList()
    StoredValueCards(
      cards = cards,
      selectedIndex = storedValueCards?.selectedIndex,
      onIndexSelect = onIndexSelect
    )
    // The shown card is the one at selectedIndex, with null read as 0. For example, three cards
    // with selectedIndex 2 show the third card's details. Details appear only with two or more
    // cards, because a single card already shows its number and balance in SingleStoredValueCard.
    StoredValueCardInfo(
      showDetails = cards.size > 1,
      card = if (cards.isNotEmpty()) cards[storedValueCards?.selectedIndex ?: 0] else null,
      onCopy = onStoredValueClicked
    )
  }
}

/**
 * Picks the layout by card count. Zero or one card gives a static SingleStoredValueCard, which
 * receives null when the list is empty. Two or more cards give a horizontal LazyRow of tappable
 * thumbnails.
 */
@Composable
private fun StoredValueCards(cards: List<StoredValueCard>, selectedIndex: Int?, onIndexSelect: (Int) -> Unit) {
  if (cards.size <= 1) {
    SingleStoredValueCard(card = cards.firstOrNull())
  } else {
    LazyRow(
      contentPadding = PaddingValues(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 20.dp),
      horizontalArrangement = Arrangement.spacedBy(15.dp),
      verticalAlignment = Alignment.CenterVertically
    ) {
      // contentType groups items by cardNumber, so cards with the same number share a content
      // type for composition reuse.
      itemsIndexed(cards, contentType = { index, item -> item.cardNumber }) { index, item ->
        StoredValueCardItem(
          card = item,
          isSelected = index == (selectedIndex ?: 0)
        ) {
          // Tapping the card that counts as selected reports -1; tapping any other card reports
          // its index. Because a null selectedIndex counts as index 0, tapping the first card with
          // no selection reports -1. For example, with selectedIndex 1, tapping index 1 sends -1
          // and tapping index 2 sends 2.
          onIndexSelect(if (index == (selectedIndex ?: 0)) -1 else index)
        }
      }
    }
  }
}

/**
 * Shows one card image beside its number and balance rows. With a null card the image falls back
 * to the default drawable, the number shows "-" and the balance shows the TWD symbol followed by "
 * -".
 */
@Composable
private fun SingleStoredValueCard(card: StoredValueCard?) {
  Row(
    modifier = Modifier.padding(16.dp),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.Top
  ) {
    Surface(
      shape = RoundedCornerShape(5.dp),
      border = BorderStroke(1.dp, colorResource(R.color.black_300))
    ) {
      AsyncImage(
        model = card?.imageUrl,
        contentDescription = "",
        modifier = Modifier.height(54.dp).width(82.dp),
        error = painterResource(R.drawable.member_card_default),
        placeholder = painterResource(R.drawable.member_card_default),
        contentScale = ContentScale.FillHeight
      )
    }
    Column(
      modifier = Modifier.padding(start = 10.dp),
      verticalArrangement = Arrangement.Top,
    ) {
      Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
      ) {
        Text(
          text = stringResource(R.string.stored_value_card_number),
          modifier = Modifier.width(78.dp),
          color = colorResource(R.color.black_700),
          fontSize = 11.dp.dpToSp(),
          lineHeight = 16.dp.dpToSp()
        )
        Text(
          text = card?.cardNumber ?: "-",
          color = colorResource(R.color.black_800),
          fontSize = 16.dp.dpToSp(),
          lineHeight = 24.dp.dpToSp(),
          maxLines = 1,
          overflow = TextOverflow.Ellipsis
        )
      }
      Row(
        modifier = Modifier
          .fillMaxWidth()
          .padding(top = 10.dp),
        verticalAlignment = Alignment.CenterVertically
      ) {
        Text(
          text = stringResource(R.string.stored_value_amount),
          modifier = Modifier.width(78.dp),
          color = colorResource(R.color.black_700),
          fontSize = 11.dp.dpToSp(),
          lineHeight = 16.dp.dpToSp()
        )
        // The fallback joins the currency symbol and "-" with one space. This differs from
        // StoredValueCardInfo, which shows an empty string when the balance is null.
        Text(
          text = card?.balance ?: listOf(Currency.TWD.symbol, "-").joinToString(" "),
          color = MaterialTheme.colors.surface,
          fontSize = 16.dp.dpToSp(),
          lineHeight = 24.dp.dpToSp()
        )
      }
    }
  }
}

/**
 * Thumbnail for the multi-card row. The selected card is drawn 54dp tall, fully opaque, with 5dp
 * elevation and 5dp corners. Unselected cards are 40dp tall, half transparent, flat, with 3dp
 * corners. Because the row centers items vertically, the shorter cards line up on the selected
 * card's midline.
 */
@Composable
private fun StoredValueCardItem(
  card: StoredValueCard,
  isSelected: Boolean,
  onClick: () -> Unit,
) {
  val itemHeight = if (isSelected) { 54.dp } else { 40.dp }
  val alpha = if (isSelected) { 1f } else { 0.5f }
  val elevation = if (isSelected) { 5.dp } else { 0.dp }
  val shape = RoundedCornerShape(if (isSelected) { 5.dp } else { 3.dp })
  val border = BorderStroke(1.dp, colorResource(R.color.black_300))
  Surface(
    shape = shape,
    border = border,
    elevation = elevation,
    modifier = Modifier.alpha(alpha)
  ) {
    // The tap handler sits on the image inside the Surface, so the tap area is the image's size at
    // the current height.
    AsyncImage(
      model = card.imageUrl,
      contentDescription = "",
      modifier = Modifier
        .height(itemHeight)
        .noIndicationClickable { onClick() },
      error = painterResource(R.drawable.member_card_default),
      placeholder = painterResource(R.drawable.member_card_default),
      contentScale = ContentScale.FillHeight
    )
  }
}

/**
 * Draws the divider and the number and balance rows only when showDetails is true, but always
 * draws the action button. The button is therefore present even when there are no cards.
 */
@Composable
private fun StoredValueCardInfo(showDetails: Boolean, card: StoredValueCard?, onCopy: (String?) -> Unit, modifier: Modifier = Modifier) {
  if (showDetails) {
    Divider(
      modifier = Modifier.fillMaxWidth(),
      color = colorResource(R.color.black_300)
    )
  }
  Column(
    modifier = modifier
      .fillMaxWidth()
      .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 16.dp),
    verticalArrangement = Arrangement.Top
  ) {
    val colors = MaterialTheme.colors
    if (showDetails) {
      // This throws if showDetails is true while card is null. StoredValueSection sets showDetails
      // only when there are more than one card, and in that case it always passes a card.
      val c = requireNotNull(card)
      Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
      ) {
        Text(
          text = stringResource(R.string.stored_value_card_number),
          modifier = Modifier.width(78.dp),
          color = colorResource(R.color.black_700),
          fontSize = 11.dp.dpToSp(),
          lineHeight = 16.dp.dpToSp()
        )
        Text(
          text = c.cardNumber,
          color = colorResource(R.color.black_800),
          fontSize = 16.dp.dpToSp(),
          lineHeight = 24.dp.dpToSp()
        )
      }

      Row(
        modifier = Modifier
          .fillMaxWidth()
          .padding(top = 4.dp, bottom = 8.dp),
        verticalAlignment = Alignment.CenterVertically
      ) {
        Text(
          text = stringResource(R.string.stored_value_amount),
          modifier = Modifier.width(78.dp),
          color = colorResource(R.color.black_700),
          fontSize = 11.dp.dpToSp(),
          lineHeight = 16.dp.dpToSp()
        )
        // A null balance is shown as an empty string here.
        Text(
          text = c.balance.orEmpty(),
          color = colors.surface,
          fontSize = 16.dp.dpToSp(),
          lineHeight = 24.dp.dpToSp()
        )
      }
    }

    Box(
      modifier = Modifier
        .fillMaxWidth()
        .height(30.dp)
        .background(colors.primary, RoundedCornerShape(5.dp))
        .noIndicationClickable { onCopy(card?.id) },
      contentAlignment = Alignment.Center
    ) {
      Text(
        text = stringResource(R.string.stored_value_action),
        color = colors.secondary,
        fontSize = 14.dp.dpToSp(),
        lineHeight = 18.dp.dpToSp()
      )
    }
  }
}

/**
 * Section title row. The title sits at the start, and a tappable action label with a right chevron
 * is pushed to the end by SpaceBetween. The label and the chevron share one click target.
 */
@Composable
private fun ManageSectionHeader(title: String, actionText: String, onClick: () -> Unit) {
  Row(
    modifier = Modifier
      .fillMaxWidth()
      .padding(
        start = 16.dp,
        top = 12.dp,
        end = 16.dp
      ),
    horizontalArrangement = Arrangement.SpaceBetween,
    verticalAlignment = Alignment.CenterVertically
  ) {
    Text(
      modifier = Modifier.padding(end = 10.dp),
      text = title,
      color = colorResource(R.color.black_900),
      fontSize = 16.dp.dpToSp(),
      lineHeight = 24.dp.dpToSp()
    )
    Row(
      modifier = Modifier.noIndicationClickable(onClick = onClick),
      horizontalArrangement = Arrangement.End,
      verticalAlignment = Alignment.CenterVertically
    ) {
      // The label is limited to one line with an ellipsis and right-aligned next to the chevron.
      // The chevron reuses the label as its content description.
      Text(
        modifier = Modifier.weight(1f),
        text = actionText,
        color = colorResource(R.color.black_700),
        fontSize = 12.dp.dpToSp(),
        lineHeight = 28.dp.dpToSp(),
        textAlign = TextAlign.End,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis
      )
      Image(
        modifier = Modifier.height(18.dp).width(18.dp),
        painter = painterResource(R.drawable.icon_common_right_tiny),
        colorFilter = ColorFilter.tint(colorResource(R.color.black_700)),
        contentDescription = actionText,
        contentScale = ContentScale.FillHeight
      )
    }
  }
}

/**
 * Credit-card section. The header always navigates with ManageAction.CreditCardManage. An empty
 * list shows a tappable placeholder that sends ManageAction.AddCreditCard. Otherwise the cards are
 * shown in a horizontal row, and the individual cards are not clickable.
 */
@Composable
private fun CreditCardSection(
  creditCards: List<CreditCardDataItem>,
  onNavigateItemClick: (ManageAction) -> Unit,
  modifier: Modifier = Modifier
) {
  Column(
    modifier = modifier
      .fillMaxWidth()
      .background(colorResource(R.color.black_100), RoundedCornerShape(4.dp)),
    verticalArrangement = Arrangement.Top
  ) {
    ManageSectionHeader(
      title = stringResource(R.string.manage_credit_card_section_title),
      actionText = stringResource(R.string.manage_credit_card_entry),
      onClick = { onNavigateItemClick(ManageAction.CreditCardManage) }
    )
    if (creditCards.isEmpty()) {
      EmptyCreditCard {
        onNavigateItemClick(ManageAction.AddCreditCard)
      }
    } else {

      LazyRow(
        contentPadding = PaddingValues(start = 16.dp, top = 32.dp, end = 16.dp, bottom = 32.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp)
      ) {
        items(creditCards) { item ->
          CreditCardItem(
            item
          )
        }
      }
    }
  }
}

/**
 * Maps a brand to its icon drawable, and a null brand to null so that no icon is drawn. The when
 * has no else branch, so any new CardBrand value must get an entry here before the code compiles.
 */
private fun cardBrandIcon(brand: CardBrand?): Int? {
  return when (brand) {
    null -> null
    CardBrand.UnionPay -> R.drawable.icon_unionpay
    CardBrand.Visa -> R.drawable.icon_visa
    CardBrand.JCB -> R.drawable.icon_jcb
    CardBrand.MasterCard -> R.drawable.icon_master
  }
}

/**
 * Fixed 124 by 77dp bordered tile. A column holds the bank name, an optional tag chip and the card
 * number. The brand icon is overlaid at the bottom-right in a second, full-size Box on top of the
 * column.
 */
@Composable
private fun CreditCardItem(creditCard: CreditCardDataItem) {
  Box(
    modifier = Modifier
      .height(77.dp)
      .width(124.dp)
      .border(1.dp, colorResource(R.color.black_300), RoundedCornerShape(8.dp)),
    contentAlignment = Alignment.TopStart
  ) {
    Column(
      modifier = Modifier
        .fillMaxWidth()
        .padding(8.dp),
      verticalArrangement = Arrangement.Top
    ) {
      Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
      ) {
        // The bank name takes the remaining row width and ellipsizes on one line, so the default
        // label beside it stays fully visible.
        Text(
          text = creditCard.bank,
          modifier = Modifier.weight(1f),
          color = colorResource(R.color.black_900),
          fontSize = 12.dp.dpToSp(),
          fontWeight = FontWeight.Bold,
          lineHeight = 18.dp.dpToSp(),
          maxLines = 1,
          overflow = TextOverflow.Ellipsis
        )
        if (creditCard.isDefault) {
          Text(
            text = stringResource(R.string.default_credit_card),
            color = colorResource(R.color.black_600),
            fontSize = 11.dp.dpToSp(),
            lineHeight = 18.dp.dpToSp()
          )
        }
      }
      // Copied to a local value so the null check below can smart-cast it for Text.
      val tag = creditCard.tag
      if (tag != null) {
        Text(
          text = tag,
          modifier = Modifier
            .background(colorResource(R.color.black_300), RoundedCornerShape(4.dp))
            .padding(horizontal = 4.dp),
          color = colorResource(R.color.black_700),
          fontSize = 11.dp.dpToSp(),
          lineHeight = 18.dp.dpToSp()
        )
      }
      Text(
        text = creditCard.cardNumber,
        color = colorResource(R.color.black_700),
        fontSize = 12.dp.dpToSp(),
        lineHeight = 18.dp.dpToSp()
      )
    }
    Box(
      modifier = Modifier.fillMaxSize(),
      contentAlignment = Alignment.BottomEnd
    ) {
      // The raw cardBrand value is converted with CardBrand.from. When that yields null,
      // cardBrandIcon returns null and no image is drawn.
      cardBrandIcon(CardBrand.from(creditCard.cardBrand))?.let { brand ->
        Image(
          painter = painterResource(brand),
          contentDescription = "",
          modifier = Modifier
            .width(30.dp)
            .padding(end = 8.dp, bottom = 8.dp),
          contentScale = ContentScale.Fit
        )
      }
    }
  }
}

/**
 * Placeholder shown when there are no credit cards. A dashed-border image fills the box behind a
 * centered plus icon and prompt text, and the whole 72dp area is the tap target.
 */
@Composable
private fun EmptyCreditCard(onClick: () -> Unit) {
  Box(
    modifier = Modifier
      .fillMaxWidth()
      .padding(horizontal = 16.dp, vertical = 32.dp)
      .height(72.dp)
      .noIndicationClickable { onClick() },
    contentAlignment = Alignment.TopStart
  ) {
    Image(
      modifier = Modifier.fillMaxSize(),
      painter = rememberAsyncImagePainter(R.drawable.dashed_rounded_border),
      contentDescription = ""
    )
    Column(
      modifier = Modifier.fillMaxSize(),
      verticalArrangement = Arrangement.Center,
      horizontalAlignment = Alignment.CenterHorizontally
    ) {
      Image(
        modifier = Modifier.width(20.dp).height(20.dp),
        painter = painterResource(R.drawable.icon_plus),
        contentDescription = "",
        contentScale = ContentScale.FillHeight,
        colorFilter = ColorFilter.tint(colorResource(R.color.black_900))
      )
      Text(
        modifier = Modifier.padding(horizontal = 15.dp),
        text = stringResource(R.string.manage_empty_credit_card),
        color = colorResource(R.color.black_800),
        fontSize = 13.dp.dpToSp(),
        lineHeight = 20.dp.dpToSp(),
        textAlign = TextAlign.Center
      )
    }
  }
}

/**
 * One tool cell. It is 110dp tall, the same as the ToolsSection grid, and centers a tinted 24dp
 * icon above its label. The label also serves as the icon's content description.
 */
@Composable
private fun ToolItem(@DrawableRes iconRes: Int, label: String, onClick: () -> Unit) {
  Column(
    modifier = Modifier
      .fillMaxWidth()
      .height(110.dp)
      .noIndicationClickable { onClick() },
    verticalArrangement = Arrangement.Center,
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    Image(
      modifier = Modifier.height(24.dp).width(24.dp),
      painter = painterResource(iconRes),
      colorFilter = ColorFilter.tint(colorResource(R.color.black_900)),
      contentDescription = label,
      contentScale = ContentScale.FillHeight
    )
    Text(
      text = label,
      color = colorResource(R.color.black_900),
      fontSize = 13.dp.dpToSp(),
      textAlign = TextAlign.Center,
      lineHeight = 20.dp.dpToSp()
    )
  }
}

/**
 * Lays out manageEntries in a fixed three-column grid whose height is 110dp, matching one
 * ToolItem. With the three entries below, the grid fills exactly one row. Each tap forwards the
 * entry's ManageAction unchanged.
 */
@Composable
private fun ToolsSection(
  modifier: Modifier = Modifier,
  onItemClick: (ManageAction) -> Unit
) {
  LazyVerticalGrid(
    columns = GridCells.Fixed(3),
    modifier = modifier
      .fillMaxWidth()
      .height(110.dp)
      .background(colorResource(R.color.black_100), RoundedCornerShape(4.dp))
  ) {
    items(manageEntries) { item ->
      ToolItem(iconRes = item.drawableInt, label = stringResource(item.titleId)) { onItemClick(item.type) }
    }
  }
}

/**
 * Preview with default theme and stored-value data, an empty credit-card list and no-op callbacks.
 * The credit-card section therefore renders its empty placeholder.
 */
@Preview
@Composable
private fun PreviewManageScreen() {
  ManageScreen(
    themeColor = WalletThemeColor(),
    storedValueCards = StoredValueCardsData(),
    onStoredValueIndexSelect = {},
    creditCardList = listOf(),
    onNavigateItemClick = {},
    onStoredValueClicked = {}
  )
}

/**
 * Entry order here sets the grid order from left to right. Each entry pairs an icon, a string
 * resource for its label and the ManageAction sent on tap.
 */
private val manageEntries = listOf(
    ToolDataItem(drawableInt = R.drawable.icon_qrcode, titleId = R.string.pay_offline_entry_title, type = ManageAction.PayOffline),
    ToolDataItem(drawableInt = R.drawable.icon_record, titleId = R.string.records_entry_title, type = ManageAction.TradesHistory),
    ToolDataItem(drawableInt = R.drawable.icon_settings, titleId = R.string.settings_entry_title, type = ManageAction.Settings)
  )
