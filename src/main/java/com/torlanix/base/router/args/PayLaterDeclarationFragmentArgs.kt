package com.torlanix.base.router.args

import android.os.Bundle
import com.torlanix.nineyirouter.routeargs.RouteDeclareArgs

/**
 * Arguments of the pay-later declaration screen: its route entry declares no arguments, so the bundle is empty.
 */
class PayLaterDeclarationFragmentArgs : RouteDeclareArgs {

    override fun toBundle(): Bundle = Bundle()
}
