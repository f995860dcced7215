/*
 * Packs the route key of the fragment to show and that fragment's own arguments into one bundle
 * for the content holder, and unpacks them in fromBundle. The fragment's arguments travel as a
 * nested bundle under "targetArguments", which the holder gets back whole.
 */
package com.torlanix.base.router.args

import android.os.Bundle
import com.torlanix.nineyirouter.routeargs.RouteDeclareArgs
import com.torlanix.nineyirouter.routeargs.putArg
import com.torlanix.nineyirouter.routeargs.requireArg

/**
 * Arguments of the content holder screen: the route key of the fragment it shows and that fragment's arguments.
 */
data class ContentRedirectActivityArgs(
    val targetName: String,
    val targetArguments: Bundle = Bundle(),
) : RouteDeclareArgs {

    override fun toBundle(): Bundle {
        val bundle = Bundle()
        String::class.java.putArg(bundle, targetName, "targetName")
        // With the default empty Bundle, a target with no arguments still writes an entry here, so
        // fromBundle always finds one.
        Bundle::class.java.putArg(bundle, targetArguments, "targetArguments")
        return bundle
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ContentRedirectActivityArgs {
            // Set before reading so the nested bundle is unpacked with this class's loader.
            bundle.classLoader = ContentRedirectActivityArgs::class.java.classLoader
            return ContentRedirectActivityArgs(
                bundle.requireArg(String::class.java, "targetName"),
                bundle.requireArg(Bundle::class.java, "targetArguments"),
            )
        }
    }
}
