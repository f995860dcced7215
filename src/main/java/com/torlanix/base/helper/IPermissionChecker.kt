package com.torlanix.base.helper

/** Tells whether runtime permissions are granted. */
interface IPermissionChecker {
    fun hasAllPermissions(vararg permissions: String): Boolean
}
