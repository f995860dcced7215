package com.quasatra.app.androiduicore.ui.error

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.quasatra.app.androiduicore.presentation.context.LocalSkeletonHost
import com.quasatra.app.morpheus.error.ErrorInfo
import com.quasatra.app.morpheus.error.ErrorLevel

/**
 *  错误处理器
 *
 *  @param info 错误信息
 *  @param onDialogRefresh 可重试类型错误刷新回调
 *  @param modifier 布局修饰符
 */
@Composable
fun ErrorHandler(
    info: ErrorInfo, onDialogRefresh: () -> Unit, modifier: Modifier = Modifier
) {
    // Dismisses the skeleton placeholder from LocalSkeletonHost on every recomposition, so it does
    // not stay over either the error page or the dialog.
    LocalSkeletonHost.current.dismiss()
    when (info.level) {
        // 重大错误
        ErrorLevel.Severe -> {
            // A Severe error replaces the content with a full-screen page that has no retry or
            // dismiss action.
            ErrorPage(errorCode = info.code, modifier = modifier
                .fillMaxSize()
                .padding(horizontal = 20.dp))
        }
        // 一般错误
        ErrorLevel.Normal -> {
            // Dismissal state is remembered per error, so once closed the dialog stays hidden
            // until a new Normal error arrives at this call site.
            var isShow by remember(info) { mutableStateOf(true) }
            if (isShow) {
                ErrorDialog(
                    errorCode = info.code,
                    onDialogRefresh = { onDialogRefresh() },
                    onDialogDismiss = { isShow = false },
                    modifier = modifier,
                )
            }
        }
    }
}
