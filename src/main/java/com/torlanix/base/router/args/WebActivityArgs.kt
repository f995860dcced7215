/*
 * Holds the arguments for the web-content route and maps them to and from a Bundle, with
 * targetArguments stored as a nested Bundle under its own key. toBundle writes all seven
 * properties under keys equal to their names. fromBundle reads them back, using getArgOrNull only
 * for the two nullable strings, extraHtml and extraUrl, and requireArg for the rest. A Bundle from
 * toBundle therefore round-trips to an equal instance.
 */
package com.torlanix.base.router.args

import android.os.Bundle

import com.torlanix.nineyirouter.routeargs.RouteDeclareArgs
import com.torlanix.nineyirouter.routeargs.getArgOrNull
import com.torlanix.nineyirouter.routeargs.putArg
import com.torlanix.nineyirouter.routeargs.requireArg

data class WebActivityArgs @JvmOverloads constructor(
    val targetName: String,
    val targetArguments: Bundle = Bundle(),
    val extraHtml: String? = null,
    val extraUrl: String? = null,
    val isOpenFromCart: Boolean = false,
    val isModifyTitle: Boolean = true,
    val shouldLoadHomeBtn: Boolean = false
) : RouteDeclareArgs {

    override fun toBundle() = Bundle().apply {
        String::class.java.putArg(this, targetName, "targetName")
        String::class.java.putArg(this, extraHtml, "extraHtml")
        String::class.java.putArg(this, extraUrl, "extraUrl")
        Boolean::class.java.putArg(this, isOpenFromCart, "isOpenFromCart")
        Boolean::class.java.putArg(this, isModifyTitle, "isModifyTitle")
        Boolean::class.java.putArg(this, shouldLoadHomeBtn, "shouldLoadHomeBtn")
        // The write order differs from the constructor order, which is harmless because fromBundle
        // looks each value up by key, not by position.
        Bundle::class.java.putArg(this, targetArguments, "targetArguments")
    }

    companion object {
        @JvmStatic
        fun fromBundle(args: Bundle): WebActivityArgs {
            val targetName = args.requireArg(String::class.java, "targetName")
            val targetArguments = args.requireArg(Bundle::class.java, "targetArguments")
            val extraHtml = args.getArgOrNull(String::class.java, "extraHtml")
            val extraUrl = args.getArgOrNull(String::class.java, "extraUrl")
            val isOpenFromCart = args.requireArg(Boolean::class.java, "isOpenFromCart")
            val isModifyTitle = args.requireArg(Boolean::class.java, "isModifyTitle")
            val shouldLoadHomeBtn = args.requireArg(Boolean::class.java, "shouldLoadHomeBtn")
            return WebActivityArgs(
                targetName,
                targetArguments,
                extraHtml,
                extraUrl,
                isOpenFromCart,
                isModifyTitle,
                shouldLoadHomeBtn
            )
        }
    }
}
