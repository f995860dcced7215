package com.torlanix.base.router.args

import android.os.Bundle
import com.torlanix.nineyirouter.routeargs.RouteDeclareArgs

/**
 * Arguments of the shopping cart (v2) route; the cart takes none.
 */
class ShoppingCartV2Arg : RouteDeclareArgs {

    override fun toBundle(): Bundle {
        return Bundle()
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ShoppingCartV2Arg {
            return ShoppingCartV2Arg()
        }
    }
}
