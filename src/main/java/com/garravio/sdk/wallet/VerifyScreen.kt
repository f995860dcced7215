/*
 * Builds the Compose UI for entering an SMS verification code: the phone number, a code field with
 * its error line and next-step button, and a section for codes that never arrive. VerifyScreen
 * stacks these pieces and passes `VerifyCodeFieldState` and `NoReceiveSMSSectionState` down
 * unchanged. The composables keep no state of their own; they read values from those objects and
 * pass user actions back through the callbacks the objects hold. So text edits, verification,
 * resends and the "no SMS" click only change the screen when the state holder updates its values
 * and triggers a recomposition.
 */
package com.garravio.sdk.wallet

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ExposedDropdownMenuDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

/**
 * The opt-in is needed because `ExposedDropdownMenuDefaults` is experimental Material API. The
 * field shows `state.verifyCode` and reports each edit through `state.onVerifyCodeChange`, so
 * typed text appears only once that callback updates `verifyCode`.
 */
@OptIn(androidx.compose.material.ExperimentalMaterialApi::class)
@Composable
internal fun VerifyCodeField(
    primaryColor: Int,
    secondaryColor: Int,
    codeLength: Int,
    state: VerifyCodeFieldState,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
            .padding(top = 20.dp),
        verticalArrangement = Arrangement.Top
    ) {
        Text(
            text = stringResource(id = R.string.verification_code),
            color = colorResource(id = R.color.black_700),
            fontSize = 14.dp.dpToSp()
        )

        // The placeholder string is formatted with `codeLength`, so 6 gives a hint that asks for 6
        // digits. `isError` follows `errorCodeMessageType`, so the red border and the message
        // below always appear together. The number keyboard type only picks the keyboard and does
        // not filter the characters entered.
        CustomOutlinedTextField(
            value = state.verifyCode,
            onValueChange = state.onVerifyCodeChange,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 4.dp)
                .height(40.dp),
            textStyle = TextStyle(
                color = colorResource(id = R.color.black_900),
                fontSize = 14.dp.dpToSp()
            ),
            placeholder = {
                Text(
                    text = stringResource(id = R.string.key_in_verification_code, codeLength),
                    color = colorResource(id = R.color.black_600),
                    fontSize = 14.dp.dpToSp()
                )
            },
            leadingIcon = {},
            isError = state.errorCodeMessageType != null,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            singleLine = true,
            shape = RoundedCornerShape(5.dp),
            colors = ExposedDropdownMenuDefaults.outlinedTextFieldColors(
                textColor = colorResource(id = R.color.black_900),
                focusedBorderColor = colorResource(id = R.color.black_600),
                errorBorderColor = colorResource(id = R.color.red_500),
            ),
            focusedBorderThickness = 1.dp,
            unfocusedBorderThickness = 1.dp,
            contentPadding = PaddingValues(0.dp)
        )

        // This `when` is an expression with no `else`, so it compiles only while `Incorrect` and
        // `Invalid` cover every `VerifyCodeError`. A new error case must get a branch here.
        state.errorCodeMessageType?.let { errorType ->
            Text(
                text = when (errorType) {
                    VerifyCodeError.Incorrect ->
                        stringResource(id = R.string.verify_code_incorrect)
                    VerifyCodeError.Invalid ->
                        stringResource(id = R.string.verify_code_invalid)
                },
                color = colorResource(id = R.color.red_500),
                fontSize = 14.dp.dpToSp(),
                lineHeight = 21.dp.dpToSp()
            )
        }

        // The button is enabled only when the length matches exactly. With `codeLength` 6, "12345"
        // is disabled, "123456" is enabled and a 7-character value is disabled again. Length
        // counts characters, not just digits.
        NextStepButton(
            primaryColor = primaryColor,
            secondaryColor = secondaryColor,
            enabled = codeLength == state.verifyCode.length,
            onClick = state.verify,
        )
    }
}

/**
 * Colors are ARGB ints, passed on to the button and the resend section. `phoneNumber` is shown
 * exactly as given, with no formatting or masking here.
 */
@Composable
internal fun VerifyScreen(
    primaryColor: Int,
    secondaryColor: Int,
    phoneNumber: String,
    codeLength: Int,
    verifyCodeFieldState: VerifyCodeFieldState,
    noReceiveSMSSectionState: NoReceiveSMSSectionState,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(id = R.string.cell_phone_number),
            modifier = Modifier
                .padding(top = 20.dp),
            color = colorResource(id = R.color.black_800),
            fontSize = 14.dp.dpToSp(),
            lineHeight = 21.dp.dpToSp()
        )
        Text(
            text = phoneNumber,
            color = colorResource(id = R.color.black_800),
            fontSize = 16.dp.dpToSp(),
            fontWeight = FontWeight.Bold,
            lineHeight = 24.dp.dpToSp()
        )
        VerifyCodeField(
            primaryColor = primaryColor,
            secondaryColor = secondaryColor,
            state = verifyCodeFieldState,
            codeLength = codeLength,
        )
        NoReceiveSMSSection(
            primaryColor = primaryColor,
            state = noReceiveSMSSectionState
        )
    }
}

/**
 * The single `enabled` flag sets the brand colors or the grey `black_500`/`black_100` pair, and is
 * also passed to `noIndicationClickable`. Look and clickability therefore always change together.
 */
@Composable
fun NextStepButton(primaryColor: Int, secondaryColor: Int, enabled: Boolean, onClick: () -> Unit) {
    val backgroundColor = if (enabled) {
        Color(primaryColor)
    } else {
        colorResource(id = R.color.black_500)
    }
    val textColor = if (enabled) {
        Color(secondaryColor)
    } else {
        colorResource(id = R.color.black_100)
    }

    // Modifier order matters. The top padding comes before `background`, so the 20dp gap is not
    // painted. The clickable comes last, so it covers exactly the 40dp rounded box.
    Box(
        modifier = Modifier
            .padding(top = 20.dp)
            .height(40.dp)
            .fillMaxWidth()
            .background(
                color = backgroundColor,
                shape = RoundedCornerShape(5.dp),
            )
            .noIndicationClickable(
                enabled = enabled,
                onClick = { onClick() }
            ),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = stringResource(id = R.string.next_step),
            modifier = Modifier
                .fillMaxWidth(),
            color = textColor,
            fontSize = 14.dp.dpToSp(),
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * The section has two modes, chosen by `isNoReceiveSMSClicked`. Before the click it shows only the
 * "no SMS" link. After the click it shows a divider, a resend button, and optionally a countdown
 * and a restriction notice.
 */
@Composable
internal fun NoReceiveSMSSection(
    primaryColor: Int,
    state: NoReceiveSMSSectionState = NoReceiveSMSSectionState()
) {
    if (state.isNoReceiveSMSClicked) {
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
                .padding(top = 22.dp)
                .height(1.dp)
                .background(colorResource(id = R.color.black_500))
        )
        // A null or empty countdown means the wait is over. Any non-empty text keeps the button
        // disabled until the state clears it.
        val resendCountdown = state.resendCountdown
        // Resending is possible only once the countdown is over and the user is not restricted
        val resendButtonEnabled = resendCountdown.isNullOrEmpty() && !state.restricted
        val textColor = if (resendButtonEnabled) {
            Color(primaryColor)
        } else {
            colorResource(id = R.color.black_500)
        }
        // The border reuses `textColor`, so the outline and the label switch between
        // `primaryColor` and grey together. The horizontal padding sits after `fillMaxWidth` and
        // before `background`, so the grey fill and border are inset 20dp on each side.
        Box(
            modifier = Modifier
                .padding(top = 22.dp)
                .height(40.dp)
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
                .background(
                    color = colorResource(id = R.color.black_100),
                    shape = RoundedCornerShape(5.dp),
                )
                .border(
                    width = 1.dp,
                    color = textColor,
                    shape = RoundedCornerShape(5.dp)
                )
                .noIndicationClickable(
                    enabled = resendButtonEnabled,
                    onClick = state.resendVerification
                ),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(id = R.string.resend_verify_code),
                modifier = Modifier
                    .fillMaxWidth(),
                color = textColor,
                fontSize = 16.dp.dpToSp(),
                textAlign = TextAlign.Center,
            )
        }
        // The countdown text is inserted unchanged into the `resend_countdown_timer` string. It
        // shows only while that text is non-empty, the same condition that disables the button.
        if (!resendCountdown.isNullOrEmpty()) {
            Text(
                text = stringResource(
                    id = R.string.resend_countdown_timer,
                    resendCountdown
                ),
                modifier = Modifier
                    .padding(top = 10.dp),
                color = colorResource(id = R.color.black_700),
                fontSize = 13.dp.dpToSp(),
            )

        }
        // This check is separate from the countdown, so a restricted user can see both the
        // countdown line and this notice. The button stays disabled for as long as `restricted` is
        // true.
        if (state.restricted) {
            Text(
                text = stringResource(id = R.string.verify_code_restricted),
                modifier = Modifier
                    .padding(top = 10.dp)
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
                color = colorResource(id = R.color.red_500),
                fontSize = 13.dp.dpToSp(),
            )
        }
    } else {
        // The link has three states. If `initCountdown` is null, nothing is drawn. If it is empty,
        // the clickable blue "no SMS" link shows. Any other text gives a disabled, grey countdown
        // message.
        val initCountdown = state.initCountdown
        if (initCountdown != null) {
            val enabled = initCountdown.isEmpty()
            val text = if (enabled) {
                stringResource(id = R.string.no_receive_sms)
            } else {
                stringResource(
                    id = R.string.no_receive_sms_countdown_timer,
                    initCountdown
                )
            }
            // `noIndicationClickable` comes before both paddings, so the touch area includes the
            // 20dp padding around the text.
            Text(
                text = text,
                modifier = Modifier
                    .noIndicationClickable(
                        enabled = enabled,
                        onClick = state.onNoReceiveSMSClick
                    )
                    .padding(top = 20.dp)
                    .padding(horizontal = 20.dp),
                color = colorResource(
                    id = if (enabled) R.color.blue_500
                    else R.color.black_700
                ),
                fontSize = 12.dp.dpToSp(),
            )
        }
    }
}

/**
 * `isNoReceiveSMSClicked = true` makes the preview show the resend mode. The other fields keep the
 * defaults of their state classes, and the colors are parsed from hex strings into the ARGB ints
 * the screen expects.
 */
@Preview
@Composable
fun PreviewVerifyScreen() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        contentAlignment = Alignment.TopStart,
    ) {
        VerifyScreen(
            primaryColor = android.graphics.Color.parseColor("#dddddd"),
            secondaryColor = android.graphics.Color.parseColor("#ffffff"),
            phoneNumber = "+886 09******20",
            codeLength = 6,
            verifyCodeFieldState = VerifyCodeFieldState(),
            noReceiveSMSSectionState = NoReceiveSMSSectionState(
                isNoReceiveSMSClicked = true,
            )
        )
    }
}
