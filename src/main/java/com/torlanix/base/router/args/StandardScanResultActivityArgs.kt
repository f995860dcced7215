package com.torlanix.base.router.args

import android.os.Bundle
import com.torlanix.nineyirouter.routeargs.RouteDeclareArgs

/**
 * Arguments of the standard scan result screen: its route entry declares no arguments, so the bundle is empty.
 */
class StandardScanResultActivityArgs : RouteDeclareArgs {

    override fun toBundle(): Bundle = Bundle()
}
