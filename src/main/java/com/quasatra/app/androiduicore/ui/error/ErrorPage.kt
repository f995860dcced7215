/*
 * Shows a full-page error view with an illustration, a title, a description and a line containing
 * the error code, stacked from the top and centred horizontally. The caller's modifier alone sets
 * the page bounds. For Severe errors, ErrorHandler passes fillMaxSize with 20dp horizontal
 * padding. Text sizes are given in dp and passed through dpToSp.
 */
package com.quasatra.app.androiduicore.ui.error

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.quasatra.app.androiduicore.R
import com.quasatra.app.androiduicore.presentation.style.dpToSp

/**
 *  接口错误页面
 *
 *  @param errorCode 错误代码
 *  @param modifier 布局修饰符
 */
@Composable
fun ErrorPage(errorCode: String, modifier: Modifier = Modifier) {
    // Only the caller's modifier is applied here, so the page fills and pads itself only as the
    // caller asks. Arrangement.Top keeps the content near the top instead of centring it
    // vertically.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null contentDescription marks the image as decorative, so accessibility services skip
        // it.
        Image(
            painter = painterResource(id = R.drawable.error_maintain),
            contentDescription = null,
            modifier = Modifier
                .padding(top = 54.dp)
                .size(160.dp),
        )

        // fillMaxWidth with TextAlign.Center centres each wrapped line, while horizontalAlignment
        // only centres the text box.
        Text(
            text = stringResource(id = R.string.error_page_title),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            color = colorResource(id = R.color.black),
            fontSize = dpToSp(dp = 20.dp),
            fontWeight = FontWeight.W500,
            textAlign = TextAlign.Center,
            lineHeight = dpToSp(dp = 30.dp),
        )

        Text(
            text = stringResource(id = R.string.error_page_desc),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 4.dp),
            color = colorResource(id = R.color.gray_700),
            fontSize = dpToSp(dp = 14.dp),
            textAlign = TextAlign.Center,
            lineHeight = dpToSp(dp = 20.dp),
        )

        // errorCode is passed to stringResource as a format argument, so it fills the placeholder
        // in R.string.error_code.
        Text(
            text = stringResource(id = R.string.error_code, errorCode),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 20.dp),
            color = colorResource(id = R.color.gray_500),
            fontSize = dpToSp(dp = 12.dp),
            textAlign = TextAlign.Center,
            lineHeight = dpToSp(dp = 18.dp),
        )
    }
}
