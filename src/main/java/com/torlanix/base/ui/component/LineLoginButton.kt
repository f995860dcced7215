package com.torlanix.base.ui.component

import android.content.Context
import android.util.AttributeSet
import com.linecorp.linesdk.widget.LoginButton

/**
 * The app's LINE login button: the LINE SDK's LoginButton, built in code and clicked by the
 * screens that bind or log in with LINE.
 */
class LineLoginButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LoginButton(context, attrs)
