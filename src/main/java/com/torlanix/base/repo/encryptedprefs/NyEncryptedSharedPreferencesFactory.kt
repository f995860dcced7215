package com.torlanix.base.repo.encryptedprefs

import android.content.Context
import android.content.SharedPreferences

object NyEncryptedSharedPreferencesFactory {

    /**
     * An internal var, so code in this module can replace the SharedPreferences source.
     */
    internal var factory: (Context, String, Boolean) -> SharedPreferences = getDefaultFactory()

}
