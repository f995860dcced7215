/*
 * Maps the verification-flow type strings used with a login checksum to enum entries. Matching on
 * value is case-sensitive, and any unmatched or null name yields Unknown.
 */
package com.torlanix.base.data.enumator

enum class LoginChecksumVerifyType(val value: String) {

    Register("Register"),
    CellPhoneVerify("CellPhoneVerify"),
    ResetPassword("ResetPassword"),
    BindPhone("BindPhone"),
    BindPhoneAndSetPassword("BindPhoneAndSetPassword"),
    Unknown("");

    companion object {
        @JvmStatic
        fun from(typeName: String?): LoginChecksumVerifyType {
            return entries.firstOrNull { it.value == typeName } ?: Unknown
        }
    }
}
