/*
 * Stores the last login country code, phone number, login type and last login version in an
 * encrypted preferences file. When that file is not yet marked migrated, construction passes these
 * four keys and their types to migratePreferences together with TorlaNixSharedPrefs. Every write
 * uses commit, so it finishes before the call returns. The login-type flags all derive from the
 * stored int through loginType.
 */
package com.torlanix.module.login.sharepreference

import android.content.Context
import android.content.SharedPreferences

import androidx.annotation.VisibleForTesting

import com.torlanix.base.config.LoginType
import com.torlanix.base.repo.SharedPreferenceDataType
import com.torlanix.base.repo.hasMigrated
import com.torlanix.base.repo.migratePreferences
import com.torlanix.base.repo.SharedPreferenceType
import com.torlanix.base.repo.encryptedprefs.NyEncryptedSharedPreferencesManager
import com.torlanix.base.repo.encryptedprefs.NyEncryptedSharedPreferencesName
import com.torlanix.base.repo.sharedprefs.TorlaNixSharedPrefs

class LoginPhoneShareprefs(context: Context) {
    /**
     * Every getter and setter in this class reads or writes this encrypted file, opened under the
     * LoginPhone name.
     */
    private val prefs: SharedPreferences =
        NyEncryptedSharedPreferencesManager
            .getPreferences(
                context,
                NyEncryptedSharedPreferencesName.LoginPhone,
            )

    init {
        // Once hasMigrated reports true, the keys are no longer handed over; each listed type must
        // match how the key is read here, Int for login type and String for the rest.
        if (!prefs.hasMigrated()) {
            prefs.migratePreferences(
                TorlaNixSharedPrefs(context),
                listOf(
                    SharedPreferenceDataType(
                        SHARED_PREF_IDENTITY_COUNTRY_CODE,
                        SharedPreferenceType.String,
                    ),
                    SharedPreferenceDataType(
                        SHARED_PREF_IDENTITY_PHONE_NUMBER,
                        SharedPreferenceType.String,
                    ),
                    SharedPreferenceDataType(
                        SP_LOGIN_TYPE,
                        SharedPreferenceType.Int,
                    ),
                    SharedPreferenceDataType(
                        SHARED_PREF_IDENTITY_LAST_LOGIN_VERSION,
                        SharedPreferenceType.String,
                    ),
                ),
            )
        }
    }

    /**
     * In Android SharedPreferences, putting a null string removes the key, so setCountryCode(null)
     * has the same effect as clearCountryCode.
     */
    fun setCountryCode(countryCode: String?) {
        prefs.edit()
            .putString(SHARED_PREF_IDENTITY_COUNTRY_CODE, countryCode)
            .commit()
    }

    fun clearCountryCode() {
        prefs.edit()
            .remove(SHARED_PREF_IDENTITY_COUNTRY_CODE)
            .commit()
    }

    fun setCellPhone(cellPhone: String?) {
        prefs.edit()
            .putString(SHARED_PREF_IDENTITY_PHONE_NUMBER, cellPhone)
            .commit()
    }

    fun clearCellPhone() {
        prefs.edit()
            .remove(SHARED_PREF_IDENTITY_PHONE_NUMBER)
            .commit()
    }

    var loginType: LoginType
        get() = if (prefs.contains(SP_LOGIN_TYPE)) {
            when (
                prefs.getInt(
                    SP_LOGIN_TYPE,
                    LoginType.None.value,
                )
            ) {
                LoginType.Facebook.value -> LoginType.Facebook
                LoginType.Line.value -> LoginType.Line
                LoginType.Torlanix.value -> LoginType.Torlanix
                LoginType.ThirdParty.value -> LoginType.ThirdParty
                else -> LoginType.None
            }
        } else {
            LoginType.None
        }
        set(loginType) {
            // Stores only the enum's int value, which the getter maps back to a LoginType.
            prefs.edit()
                .putInt(SP_LOGIN_TYPE, loginType.value)
                .commit()
        }

    /**
     * Compares int values, so these flags follow the same absent-or-unknown-to-None mapping as
     * loginType.
     */
    val isFacebookLogin: Boolean
        get() = loginType.value == LoginType.Facebook.value

    val isLineLogin: Boolean
        get() = loginType.value == LoginType.Line.value

    val isTorlanixLogin: Boolean
        get() = loginType.value == LoginType.Torlanix.value

    val isThirdPartyLogin: Boolean
        get() = loginType.value == LoginType.ThirdParty.value


    var lastLoginVersion: String
        get() = try {
            // A missing key gives "0", and every "v" is stripped, so a stored "v1.2" reads as
            // "1.2"; any exception, such as the key holding a non-string value, also falls back to
            // "0".
            prefs.getString(SHARED_PREF_IDENTITY_LAST_LOGIN_VERSION, "0")!!
                .replace("v", "")
        } catch (e: Exception) {
            "0"
        }
        set(lastLoginVersion) {
            prefs.edit()
                .putString(
                    SHARED_PREF_IDENTITY_LAST_LOGIN_VERSION,
                    lastLoginVersion,
                ).commit()
        }

    companion object {
        const val SHARED_PREF_IDENTITY_COUNTRY_CODE = "com.torlanix.country.code"
        const val SHARED_PREF_IDENTITY_PHONE_NUMBER = "torlaNixCellPhone"

        @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
        const val SP_LOGIN_TYPE = "com.torlanix.login.loginType"
        const val SHARED_PREF_IDENTITY_LAST_LOGIN_VERSION =
            "com.torlanix.module.login.last.login.version"
    }
}
