/*
 * Draws a six-digit passcode screen with Jetpack Compose: a title, a row of six slot icons,
 * optional caller content, then a three-column keypad. PasscodeScreen stacks Passcode above
 * CustomKeyboard. Keypad taps go out as digit strings through appendDigit and as deletions through
 * back. The caller therefore holds the entered value and must pass back an updated filledCount for
 * the slots to change. PasscodeEntryState decides whether a row of forget and biometrics links
 * sits above the keys, and it supplies their click handlers. All text and icons are tinted with
 * one ARGB color int wrapped in Color.
 */
package com.garravio.sdk.wallet

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

/**
 * Each enabled link gets weight 1f, so a single link fills the row and two links split it evenly.
 * With neither flag set the Row is empty, which is why CustomKeyboard adds it only when
 * hasAnyEntry() is true.
 */
@Composable
fun PasscodeEntry(
    color: Int,
    state: PasscodeEntryState
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start,
    ) {
        if (state.hasForgetEntry) {
            Text(
                text = stringResource(R.string.passcode_enter_forget_entry),
                modifier = Modifier
                    .weight(1f)
                    .padding(bottom = 40.dp)
                    .noIndicationClickable {
                        state.onForgetClick()
                    },
                color = Color(color),
                textAlign = TextAlign.Center,
                fontSize = 14.dp.dpToSp(),
                lineHeight = 21.dp.dpToSp(),
            )
        }

        if (state.hasBiometricsEntry) {
            Text(
                text = stringResource(R.string.passcode_enter_biometrics_entry),
                modifier = Modifier
                    .weight(1f)
                    .padding(bottom = 40.dp)
                    .noIndicationClickable {
                        state.onBiometricsClick()
                    },
                color = Color(color),
                textAlign = TextAlign.Center,
                fontSize = 14.dp.dpToSp(),
                lineHeight = 21.dp.dpToSp(),
            )
        }
    }
}

/**
 * Grid order is fixed: an optional entry row spanning all three columns, then the twelve keys from
 * createKeyItems in four rows of three, then a full-width spacer at the bottom.
 */
@Composable
fun CustomKeyboard(
    color: Int,
    appendDigit: (String) -> Unit,
    back: () -> Unit,
    modifier: Modifier = Modifier,
    state: PasscodeEntryState = PasscodeEntryState()
) {
    LazyVerticalGrid(
        columns = GridCells.Fixed(3),
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalArrangement = Arrangement.Center,
    ) {
        // maxLineSpan makes this item take a whole grid line, so it never shares a row with keys.
        if (state.hasAnyEntry()) {
            item(span = { GridItemSpan(maxLineSpan) }) {
                PasscodeEntry(color, state)
            }
        }
        val keys = createKeyItems()
        // Digit keys report their value as a one-character string, so appendDigit receives "0"
        // through "9". Clear renders an empty Spacer with no click handler; it only holds the
        // bottom-left cell so that 0 stays in the middle column.
        items(keys.size, contentType = { null }) { idx ->
            when (val key = keys[idx]) {
                is PinKey.Digit -> Text(
                    text = key.value.toString(),
                    modifier = Modifier
                        .noIndicationClickable { appendDigit(key.value.toString()) }
                        .padding(12.dp)
                        .height(35.dp),
                    color = Color(color),
                    textAlign = TextAlign.Center,
                    fontSize = 28.dp.dpToSp()
                )
                is PinKey.Clear -> Spacer(Modifier)
                is PinKey.Backspace -> Box(
                    modifier = Modifier
                        .padding(12.dp)
                        .height(35.dp)
                        .noIndicationClickable { back() },
                    contentAlignment = Alignment.Center,
                ) {
                    // The empty content description gives the backspace icon no spoken label.
                    Image(painterResource(R.drawable.icon_backspace), "", colorFilter = ColorFilter.tint(
                        Color(color)
                    ))
                }
            }
        }

        item(span = { GridItemSpan(maxLineSpan) }) {
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 8.dp)
            )
        }
    }
}

/**
 * The position of each key sets where it lands in the three-column grid. Indexes 0 to 8 hold
 * digits 1 to 9 for the first three rows. Clear, 0 and Backspace then form the bottom row; for
 * example, index 10 is Digit(0) in the middle column.
 */
fun createKeyItems(): List<PinKey> {
    val items = mutableListOf<PinKey>()
    for (i in 1..9) {
        items.add(PinKey.Digit(i))
    }
    items.add(PinKey.Clear)
    items.add(PinKey.Digit(0))
    items.add(PinKey.Backspace)

    return items
}

/**
 * content is passed into Passcode, so it appears between the slot row and the keypad. state
 * reaches only the keypad.
 */
@Composable
fun PasscodeScreen(
    title: String,
    extra: Int,
    color: Int,
    filledCount: Int,
    appendDigit: (String) -> Unit,
    back: () -> Unit,
    content: (@Composable () -> Unit)? = null,
    state: PasscodeEntryState = PasscodeEntryState(),
) {
    Column(
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier.Companion,
    ) {
        Passcode(
            title = title,
            color = color,
            filledCount = filledCount,
            content = content,
        )

        CustomKeyboard(
            color, appendDigit, back, state = state,
        )
    }
}

@Composable
fun Passcode(
    title: String,
    color: Int,
    filledCount: Int,
    modifier: Modifier = Modifier,
    content: (@Composable () -> Unit)? = null,
) {
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
        modifier = modifier.fillMaxWidth()
    ) {
        // 顯示標題
        Text(
            text = title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 15.dp, end = 15.dp, top = 150.dp),
            color = Color(color),
            textAlign = TextAlign.Center,
            fontSize = 18.dp.dpToSp()
        )

        // 顯示六個密碼位
        LazyRow(
            modifier = Modifier
                .padding(top = 32.dp)
                .fillMaxWidth()
                .padding(horizontal = 80.dp),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // The slot count stays at six whatever filledCount is. With filledCount 3, indexes 0
            // to 2 are opaque and 3 to 5 are drawn at 0.4 alpha. A value of 6 or more makes every
            // slot opaque, and 0 or less leaves every slot dim.
            items(6) { index ->
                val alpha = if (index < filledCount) {
                    1f
                } else {
                    0.4f
                }

                Image(
                    painterResource(R.drawable.icon_wallet_password),
                    "", alpha = alpha, colorFilter = ColorFilter.tint(Color(color))
                )
            }
        }

        // A null content adds nothing below the slots.
        content?.invoke()
    }
}

/**
 * The preview shows three of six slots filled and uses the default PasscodeEntryState.
 */
@Composable
@Preview
fun PreViewScreen() {
    PasscodeScreen(
        "設定支付密碼設定支付密碼設定支付密碼設定支付密碼設定支付密碼設定支付密碼",
        android.graphics.Color.parseColor("#dddddd"),
        android.graphics.Color.parseColor("#ffffff"),
        3,
        {},
        {}
    )
}
