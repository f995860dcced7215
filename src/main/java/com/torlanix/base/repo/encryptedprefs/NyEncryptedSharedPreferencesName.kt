/*
 * Each rawValue is the file name passed to the factory; editing it opens another file.
 */
package com.torlanix.base.repo.encryptedprefs

enum class NyEncryptedSharedPreferencesName(val rawValue: String) {
    LoginPhone("com.torlanix.module.login.sharepreference"),
    CookieStore("com.torlanix.cookie"),
    MemberZone("com.login.member.data"),
}
