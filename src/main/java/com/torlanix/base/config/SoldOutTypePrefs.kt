/*
 * Stores the sold-out mode as a raw integer in its own private preferences file. The default of 0
 * matches OUT_OF_STOCK.value, so SoldOutType.from maps an unset value to OUT_OF_STOCK.
 */
package com.torlanix.base.config

import android.content.Context
import android.content.SharedPreferences
import com.torlanix.base.repo.SharedPreferenceDelegate

// DO NOT MODIFY
private const val KEY_SOLDOUT_TYPE = "com.torlanix.soldouttpye.soldouttpye"
private const val FILE_NAME = "com.torlanix.soldouttpye"
private const val DEFAULT_SOLDOUT_TYPE = 0

class SoldOutTypePrefs(context: Context) {

    val preferences: SharedPreferences by lazy { context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE) }

    var soldOutType: Int by SharedPreferenceDelegate(preferences, KEY_SOLDOUT_TYPE, DEFAULT_SOLDOUT_TYPE)

}
