/*
 * Shows a centered passcode error message in the given colour, filling in the attempt count and
 * retry limit from the error data.
 */
package com.garravio.sdk.wallet

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

@Composable
fun PasscodeEnterError(
	lavender: Int,
	errorData: PasscodeEnterErrorData? = null
) {
	// Nothing is drawn when errorData or its retryLimit is null. A missing attemptsCount is shown
	// as 0, and the limit goes through toInt, so attempts 2 with limit 5 fill the string's two
	// arguments as 2 and 5.
	errorData?.retryLimit?.let { limit ->
		Text(
			text = stringResource(
				R.string.passcode_enter_error,
				errorData.attemptsCount ?: 0,
				limit.toInt()
			),
			modifier =
				Modifier
					.fillMaxWidth()
					.padding(horizontal = 40.dp)
					.padding(top = 40.dp),
			color = Color(lavender),
			fontSize = 14.dp.dpToSp(),
			textAlign = TextAlign.Center,
			lineHeight = 21.dp.dpToSp()
		)
	}
}
