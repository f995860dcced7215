/*
 * Maps a recommendation-provider string to an enum value, then lets callers get that provider's
 * repository and check whether its SDK is on. Any unrecognised string becomes Unknown, which gets
 * no repository and always reports disabled.
 */
package com.torlanix.thirdpartyrecommend

import android.content.Context
import com.torlanix.thirdpartyrecommend.appier.AppierRepo
import com.torlanix.thirdpartyrecommend.eland.ElandRepo
import com.torlanix.thirdpartyrecommend.insider.InsiderRepo
import com.torlanix.thirdpartyrecommend.jooii.JooiiRepo
import com.torlanix.thirdpartyrecommend.repo.ThirdPartyRecommendRepo
import com.torlanix.thirdpartysdk.AppierService
import com.torlanix.thirdpartysdk.InsiderService

enum class ThirdPartyRecommendType(val value: String) {
    Insider("Insider"),
    Appier("Appier"),
    Eland("eLAND"),
    Jooii("jooii"),
    Unknown("Unknown");

    companion object {

        /**
         * Matching is exact and case-sensitive against value: "eLAND" gives Eland, but "eland" or
         * null gives Unknown.
         */
        fun from(type: String?): ThirdPartyRecommendType {
            return ThirdPartyRecommendType.entries.find { it.value == type } ?: Unknown
        }

        /**
         * Creates a new repository on every call; it returns null only for Unknown.
         */
        fun ThirdPartyRecommendType.getRepo(context: Context): ThirdPartyRecommendRepo? {
            return when (this) {
                Insider -> InsiderRepo(context)
                Appier -> AppierRepo(context)
                Jooii -> JooiiRepo(context)
                Eland -> ElandRepo(context)
                Unknown -> null
            }
        }

        fun ThirdPartyRecommendType.isSdkEnable(): Boolean {
            return when (this) {
                Insider -> InsiderService.isEnabled()
                Appier -> AppierService.isEnabled()
                // These two have no service check here, so they always count as enabled.
                Eland, Jooii -> true
                Unknown -> false
            }
        }
    }
}
