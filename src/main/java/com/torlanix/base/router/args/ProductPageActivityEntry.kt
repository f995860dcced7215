/*
 * Supplies default enter and exit animation resource ids for product page route entries, and
 * implementers may override either getter.
 */
package com.torlanix.base.router.args

import com.torlanix.module.base.R
import com.torlanix.nineyirouter.entry.RouteAnim
import com.torlanix.nineyirouter.entry.RouteEntry

interface ProductPageActivityEntry : RouteEntry, RouteAnim {
    override val enterAnim: Int
        get() = R.anim.enter_bottom

    override val exitAnim: Int
        get() = R.anim.none_anim
}
