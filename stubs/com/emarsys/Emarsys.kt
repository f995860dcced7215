// Stand-in for the Emarsys SDK (com.emarsys, not served here): marketing and predict calls that
// report nothing to anyone.
package com.emarsys

import com.emarsys.config.EmarsysConfig
import com.emarsys.inapp.InAppApi
import com.emarsys.predict.PredictApi
import com.emarsys.push.PushApi

object Emarsys {

    @JvmStatic
    val inApp: InAppApi = InAppApi()

    @JvmStatic
    val push: PushApi = PushApi()

    @JvmStatic
    val predict: PredictApi = PredictApi()

    @JvmStatic
    fun setup(config: EmarsysConfig) {
    }

    @JvmStatic
    fun setContact(contactFieldId: Int, contactFieldValue: String) {
    }

    @JvmStatic
    fun clearContact() {
    }
}
