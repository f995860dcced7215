/*
 * Draws a card-switch bottom sheet with a centred title, a close icon, a scrollable list of radio
 * rows and a confirm button. The chosen row is kept in local remembered state, seeded from
 * selectedIndex. Picking a row only updates that state. The confirm button hands the current index
 * to onConfirm, and the close icon calls onDismiss. Each row dispatches on the item's runtime type
 * to StoredValueCardItem or CreditCardItem; any other Validatable gets just a radio button.
 */
package com.garravio.sdk.wallet

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import kotlin.math.roundToInt

@Composable
internal fun CardSwitchBottomSheetScreen(
    heightFraction: Float,
    colors: WalletThemeColor?,
    title: String?,
    selectedIndex: Int?,
    items: List<Validatable<*>>?,
    onDismiss: () -> Unit,
    onConfirm: (selectedIndex: Int?) -> Unit
) {
    // If any required argument is null, nothing is composed and neither callback can fire.
    if(title == null || selectedIndex == null || items == null || colors == null){
        return
    }

    // Limit the sheet height to a fraction of the screen height
    val density = LocalDensity.current
    val context = LocalContext.current
    // For example, heightPixels 2000 and heightFraction 0.6 give 1200 px, which is 400 dp at
    // density 3. heightIn(max) only caps the sheet, so short content keeps its natural height.
    val heightInDp = with(density){
        (context.resources.displayMetrics.heightPixels * heightFraction).roundToInt().toDp()
    }

    // remember has no key, so the user's pick survives recomposition. A different selectedIndex
    // passed in later is ignored while this sheet stays in composition.
    var selectedState by remember{ mutableStateOf(selectedIndex) }

    // The nested-scroll interop connection lets the inner list's scrolling cooperate with a
    // View-based nested-scrolling parent hosting this Compose content.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(max = heightInDp)
            .background(
                colorResource(R.color.black_100),
                RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp),
            )
            .nestedScroll(rememberNestedScrollInteropConnection()),
        verticalArrangement = Arrangement.Top
    ) {
        // The title fills the whole width and is centred, and the close icon is layered on top of
        // it at the end edge. The icon therefore does not shift the title off-centre.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp, bottom = 8.dp),
            contentAlignment = Alignment.CenterEnd
        ){
            Text(
                text = title,
                modifier = Modifier.fillMaxWidth(),
                fontSize =  16.dp.dpToSp(),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                lineHeight = 24.dp.dpToSp()
            )

            Box(
                modifier = Modifier.padding(end = 16.dp),
                contentAlignment = Alignment.Center
            ){
                // The 24 dp size includes the trailing 5 dp padding, so the drawn glyph is about
                // 14 dp while the whole 24 dp box stays clickable.
                Image(
                    painterResource(id = R.drawable.icon_common_close),
                    "",
                    modifier = Modifier
                        .height(24.dp)
                        .width(24.dp)
                        .noIndicationClickable {
                            onDismiss.invoke()
                        }
                        .padding(5.dp)
                )

            }
        }

        // weight(1f, fill = false) lets the list take only the height it needs. It still shrinks
        // under the max height, so the header and confirm button stay visible and the list scrolls
        // instead.
        Column(
            modifier = Modifier
                .weight(1f, false)
                .verticalScroll(state = rememberScrollState())
        ) {
            // No bounds check is done. With 3 items and selectedIndex 5, no radio appears
            // selected, and confirming without a tap still reports 5.
            items.forEachIndexed{ index, item ->
                CardSwitchItem(
                    item = item,
                    checked = index == selectedState
                ){
                    // This changes only local state; the caller learns of the choice only through
                    // onConfirm.
                    selectedState = index
                }
            }
        }

        // Padding comes before height and background. The 12 dp margin therefore sits outside the
        // coloured, clickable 44 dp button.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp)
                .height(44.dp)
                .background(Color(colors.primary), RoundedCornerShape(4.dp))
                .noIndicationClickable {
                    // Reports the index held now, which is the initial selectedIndex if the user
                    // never changed it.
                    onConfirm.invoke(selectedState)
                },
            contentAlignment = Alignment.Center
        ){
            Text(
                text = stringResource(id = R.string.dialog_confirm),
                color = Color(colors.minor),
                fontSize = 14.dp.dpToSp(),
                textAlign = TextAlign.Center,
                lineHeight = 18.dp.dpToSp()
            )
        }
    }
}

/**
 * Renders one row: a radio button followed by type-specific content. Both share the same onClick,
 * so tapping either one selects the row.
 */
@Composable
fun CardSwitchItem(
    item: Validatable<*>,
    checked: Boolean,
    onClick: () -> Unit
){
    Row(
        modifier = Modifier
            .padding(horizontal = 12.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // When item.isValid() is false, the radio is disabled and drawn in the disabled colour.
        RadioButton(
            selected = checked,
            // Only notify when a different item gets selected
            onClick = { if(!checked){ onClick() } },
            enabled = item.isValid(),
            colors = RadioButtonDefaults.colors(
                selectedColor = colorResource(R.color.default_blue),
                unselectedColor = colorResource(R.color.neutral),
                disabledColor = colorResource(R.color.black_400)
            )
        )

        // For an item of neither type, only the radio button is shown, so it is the only tap
        // target.
        when(item){
            is StoredValueSwitchData -> StoredValueCardItem(
                item = item,
                checked = checked,
                modifier = Modifier.weight(1f),
                onClick = onClick
            )
            is CreditCardSwitchData -> CreditCardItem(
                item = item,
                checked = checked,
                modifier = Modifier.weight(1f),
                onClick = onClick
            )
            else -> {}
        }
    }
}

/**
 * Shows a stored-value card as a bordered thumbnail, then its title and info text side by side.
 */
@Composable
fun StoredValueCardItem(
    item: StoredValueSwitchData,
    checked: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
){
    // Clicks are turned off once this row is selected, so selecting an already selected row never
    // fires onClick; an invalid item is not clickable either, matching the radio button.
    Row(
        modifier = modifier
            .noIndicationClickable(item.isValid() && !checked){
                onClick.invoke()
            }
            .padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Surface(
            shape = RoundedCornerShape(4.dp),
            border = BorderStroke(1.dp, colorResource(id = R.color.black_300))
        ) {
            // The image is loaded asynchronously from iconSource, and the default member-card
            // drawable shows while loading and on failure. With FillWidth at 30 dp wide, the
            // height follows the image's aspect ratio.
            AsyncImage(
                item.iconSource,
                "",
                Modifier.width(30.dp),
                placeholder = painterResource(id = R.drawable.member_card_default),
                error = painterResource(id = R.drawable.member_card_default),
                contentScale = ContentScale.FillWidth
            )
        }

        Text(
            text = item.title,
            modifier = Modifier.padding(start = 8.dp),
            color = colorResource(R.color.black_800),
            fontSize = 14.dp.dpToSp(),
            lineHeight = 21.dp.dpToSp()
        )

        Text(
            text = item.info,
            modifier = Modifier.padding(start = 4.dp),
            color = colorResource(R.color.black_800),
            fontSize = 14.dp.dpToSp(),
            lineHeight = 21.dp.dpToSp()
        )
    }
}

/**
 * Shows a credit card as a local drawable icon, then its title and info text.
 */
@Composable
fun CreditCardItem(
    item: CreditCardSwitchData,
    checked: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
){
    Row(
        modifier = modifier
            .noIndicationClickable(item.isEnabled && !checked){
                onClick.invoke()
            }
            .padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ){
        // iconSource is used as a drawable resource id and loaded synchronously, with no
        // placeholder or error image.
        Image(
            painter = painterResource(id = item.iconSource),
            "",
            modifier = Modifier.width(30.dp),
            contentScale = ContentScale.FillWidth
        )

        Text(
            text = item.title,
            modifier = Modifier.padding(start = 8.dp),
            color = colorResource(R.color.black_800),
            fontSize = 14.dp.dpToSp(),
            lineHeight = 21.dp.dpToSp()
        )

        Text(
            text = item.info,
            modifier = Modifier.padding(start = 4.dp),
            color = colorResource(R.color.black_800),
            fontSize = 14.dp.dpToSp(),
            lineHeight = 21.dp.dpToSp()
        )
    }
}
