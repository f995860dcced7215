package com.torlanix.memberzone.accountbinding

import androidx.compose.runtime.Composable
import com.torlanix.module.base.R

/**
 * One LINE row: icon and name on the left, a bind action or a bound label aligned to the right
 * end.
 */
@Composable
fun LineStatus(
    status: AccountBindingStatusWrapper,
    lineBindingClickListener: () -> Unit
) {
    AccountBindingRow(status, R.string.ico_line, "#06C755", "LINE", lineBindingClickListener)
}
