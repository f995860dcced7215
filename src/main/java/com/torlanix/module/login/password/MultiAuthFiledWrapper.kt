package com.torlanix.module.login.password

import com.torlanix.data.model.login.AuthFieldType

/**
 * A verification field that a password reset may ask for, and whether the shop uses it.
 */
data class MultiAuthFiledWrapper(
    val type: AuthFieldType,
    val isUsing: Boolean,
)
