/*
 * Round-trips url, title and isEmbedded through a Bundle, each under a key spelled like its
 * property, with fromBundle reading back the keys toBundle writes.
 */
package com.torlanix.base.router.args

import android.os.Bundle
import com.torlanix.nineyirouter.routeargs.RouteDeclareArgs
import com.torlanix.nineyirouter.routeargs.getArgOrNull
import com.torlanix.nineyirouter.routeargs.putArg
import com.torlanix.nineyirouter.routeargs.requireArg

data class LegacyDcWebArgs(
    val url: String,
    val title: String?,
    val isEmbedded: Boolean?,
) : RouteDeclareArgs {

    override fun toBundle(): Bundle {
        val bundle = Bundle()
        String::class.java.putArg(bundle, url, "url")
        String::class.java.putArg(bundle, title, "title")
        Boolean::class.java.putArg(bundle, isEmbedded, "isEmbedded")
        return bundle
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LegacyDcWebArgs {
            // Only url uses requireArg; title and isEmbedded use getArgOrNull, so they may come
            // back null, and every key string must match toBundle.
            val url = bundle.requireArg(String::class.java, "url")
            val title = bundle.getArgOrNull(String::class.java, "title")
            val isEmbedded = bundle.getArgOrNull(Boolean::class.java, "isEmbedded")
            return LegacyDcWebArgs(url, title, isEmbedded)
        }
    }
}
