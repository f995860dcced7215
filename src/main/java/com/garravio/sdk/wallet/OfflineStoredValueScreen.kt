/*
 * Renders the offline stored-value payment panel in Compose: a scrollable, rounded block with a
 * pay-code bitmap or an empty placeholder, a refresh row, a card carousel and the selected card's
 * details. OfflineStoredValueScreen is the entry point and passes its nullable state down to
 * PayCodeRefresh and StoredValueCards. When state is null, a 24dp gap takes the place of the
 * refresh row and the carousel is skipped. The carousel reports taps and drags through
 * cardsState.onSelect, but the highlight follows the selectedIndex parameter, so it moves only
 * when the screen is recomposed with a new index.
 */
package com.garravio.sdk.wallet

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage

/**
 * The Box centres both layers, so the alert icon and message sit over the middle of the 180dp
 * empty-QR drawable.
 */
@Composable
fun EmptyPayCode() {
    Box(
        contentAlignment = Alignment.Center,
        modifier = Modifier
    ) {
        Image(
            modifier = Modifier
                .width(180.dp)
                .height(180.dp),
            painter = painterResource(id = R.drawable.empty_qrcode),
            contentDescription = "",
            contentScale = ContentScale.FillBounds,
        )

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                modifier = Modifier
                    .width(24.dp)
                    .height(24.dp),
                painter = painterResource(id = R.drawable.icon_alert),
                contentDescription = "",
                contentScale = ContentScale.FillBounds,
                colorFilter = ColorFilter.tint(color = colorResource(id = R.color.black_900)),
            )

            Text(
                text = stringResource(id = R.string.empty_stored_value_code),
                color = colorResource(id = R.color.black_900),
                fontSize = 12.dp.dpToSp(),
                lineHeight = 18.dp.dpToSp(),
                textAlign = TextAlign.Center,
            )
        }

    }
}

@Composable
fun PayCodeRefresh(state: StoredValueOfflineState) {
    // The whole row is the tap target, not just the icon; canRegeneratePayCode is passed to
    // noIndicationClickable together with the onRefresh call.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp)
            .noIndicationClickable(state.canRegeneratePayCode, { state.onRefresh() }),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With no countdown, a 16dp spacer replaces the icon and label, which keeps the row near
        // its usual height, so the layout below it does not jump.
        state.countdown?.let {
            Image(
                modifier = Modifier
                    .padding(end = 6.dp)
                    .height(16.dp)
                    .width(16.dp),
                painter = painterResource(id = R.drawable.icon_reload),
                contentDescription = "",
                contentScale = ContentScale.FillHeight,
                colorFilter = ColorFilter.tint(color = colorResource(id = R.color.black_500)),
            )
            // The countdown value is the format argument of pay_offline_refresh_code.
            Text(
                text = stringResource(id = R.string.pay_offline_refresh_code,it),
                color = colorResource(id = R.color.black_600),
                fontSize = 11.dp.dpToSp(),
                lineHeight = 16.dp.dpToSp(),
                textAlign = TextAlign.Center,
            )
        } ?: Spacer(modifier = Modifier.height(16.dp))
    }
}

@Composable
fun StoredValueCards(
    list: List<StoredCardCode>?, selectedIndex: Int?, cardsState: StoredValueCardsState?
) {
    // If any of the three inputs is null, nothing is drawn, because the row needs the list, the
    // scroll state and the index to centre on.
    list ?: return
    cardsState ?: return
    selectedIndex ?: return
    // Dragging and tapping both go through cardsState.onSelect. The highlighted card comes only
    // from selectedIndex, so a drag does not change it until a new index arrives.
    CenteredLazyRow(
        list = list,
        state = cardsState.listState,
        index = selectedIndex,
        onDragSwitch = { cardsState.onSelect.invoke(it) }
    ) { index, card ->
        StoredValueCardItem(
            card = card,
            selected = index == selectedIndex,
            onClick = { cardsState.onSelect.invoke(index) })
    }
}

@Composable
fun OfflineStoredValueScreen(
    list: List<StoredCardCode>?, selectedIndex: Int?, state: StoredValueOfflineState?
) {
    // Padding is applied before the background, so the grey rounded fill is inset by 12dp on every
    // side rather than drawn under the margin.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(12.dp)
            .background(color = colorResource(id = R.color.black_100), shape = RoundedCornerShape(4.dp)),
        verticalArrangement = Arrangement.Top
    ) {
        // The fixed 310dp height keeps the 180dp image area and the refresh row centred, so the
        // carousel below stays in place whether or not the image or countdown is shown.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(310.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(180.dp)
            ) {
                // The bitmap takes priority. The placeholder appears only when there is no bitmap
                // and payCode is exactly empty; a null or non-empty payCode without a bitmap
                // leaves the 180dp box blank.
                state?.payImage?.let { imageBitmap ->
                    Image(
                        modifier = Modifier
                            .width(180.dp)
                            .height(180.dp),
                        painter = BitmapPainter(imageBitmap),
                        contentDescription = "",
                        contentScale = ContentScale.FillBounds,
                    )
                } ?: run {
                    if (state?.payCode?.isEmpty() == true) EmptyPayCode()
                }
            }

            state?.let { PayCodeRefresh(it) } ?: Spacer(modifier = Modifier.height(24.dp))

        }

        // The 98dp carousel slot exists only when state is present, so a null state removes it
        // entirely rather than leaving empty space.
        state?.let {
            Box(
                contentAlignment = Alignment.Center, modifier = Modifier
                    .fillMaxWidth()
                    .height(98.dp)
            ) {
                StoredValueCards(list, selectedIndex, state.cardsState)
            }
        }

        // Current Stored Value Card information
        selectedIndex?.let { list?.getOrNull(it) }?.let {
            // An out-of-range index yields no card through getOrNull; for example, index 3 on a
            // three-item list hides this section instead of throwing.
            StoredValueCurrentCard(
                card = it,
                backgroundColor = colorResource(id = R.color.black_200)
            )
        }

    }
}
