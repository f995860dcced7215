/*
 * Shows a material alert dialog for a failure, with the error code on a line under the description
 * and buttons to retry or close.
 */
package com.quasatra.app.androiduicore.ui.error

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.quasatra.app.androiduicore.R

/**
 *  一般错误弹窗：可重试（刷新）或关闭
 *
 *  @param errorCode 错误码
 *  @param onDialogRefresh 重试回调
 *  @param onDialogDismiss 关闭回调
 */
@Composable
fun ErrorDialog(
    errorCode: String,
    onDialogRefresh: () -> Unit,
    onDialogDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Back press and outside taps call the same close callback as the dismiss button; the dialog
    // stays until the caller stops composing it.
    AlertDialog(
        onDismissRequest = onDialogDismiss,
        title = { Text(text = stringResource(id = R.string.error_dialog_title)) },
        text = {
            Text(
                text = stringResource(id = R.string.error_dialog_desc) + "\n" +
                    stringResource(id = R.string.error_code, errorCode)
            )
        },
        confirmButton = {
            TextButton(onClick = onDialogRefresh) {
                Text(text = stringResource(id = R.string.error_dialog_confirm))
            }
        },
        dismissButton = {
            TextButton(onClick = onDialogDismiss) {
                Text(text = stringResource(id = R.string.error_dialog_dismiss))
            }
        },
        modifier = modifier,
    )
}
