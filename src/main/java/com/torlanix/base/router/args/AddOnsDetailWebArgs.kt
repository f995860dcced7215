package com.torlanix.base.router.args

import android.os.Bundle
import com.torlanix.nineyirouter.routeargs.RouteDeclareArgs

/**
 * Arguments of the add-ons detail web screen: its route entry declares no arguments, so the bundle is empty.
 */
class AddOnsDetailWebArgs : RouteDeclareArgs {

    override fun toBundle(): Bundle = Bundle()
}
