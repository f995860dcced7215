/*
 * Shows a login prompt as a centered column: a top gap, a hint line and a full-width primary
 * button whose taps go straight to the caller's callback. The caller's modifier sizes and places
 * only the outer column.
 */
package com.torlanix.module.coupon.uiv2.main.compose.page

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.torlanix.base.compose.PrimaryBtn
import com.torlanix.base.compose.dpToSp
import com.torlanix.module.coupon.R

@Composable
fun ShouldLoginPage(
    modifier: Modifier = Modifier,
    onLoginClick: () -> Unit = ::emptyAction
) {
    // Children build their own fresh Modifier, so the caller's modifier never reaches the text or
    // button.
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(60.dp))

        Text(
            text = stringResource(id = R.string.coupon_no_login_hint),
            color = colorResource(id = com.torlanix.module.base.R.color.cms_color_black_20),
            fontSize = dpToSp(16.dp)
        )

        // Padding comes before fillMaxWidth, so the button is inset 16dp on every side.
        PrimaryBtn(
            modifier = Modifier.padding(16.dp).fillMaxWidth(),
            text = stringResource(id = R.string.coupon_login_button),
            onClick = onLoginClick
        )
    }
}

/**
 * Default no-op callback, so tapping the button does nothing unless a handler is passed.
 */
private fun emptyAction() {
}
