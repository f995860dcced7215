/*
 * Shows the entry row for asking a new question. A tap anywhere on the item opens the
 * question-insert screen through the web-view content route with default arguments.
 */
package com.torlanix.shopinformation.customerservice.viewholder

import android.view.View
import com.torlanix.base.router.args.QuestionInsertFragmentArgs
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.routeargs.argsgen.QuestionInsertEntryObj
import com.torlanix.routeargs.argsgen.buildWebViewContentRoute

class CustomerServiceQuestionViewHolder(view: View) : CustomerServiceViewHolder(view) {
    init {
        // Set once in init because the row carries no per-item data to rebind.
        view.setOnClickListener {
            NyRouteDestinations.buildWebViewContentRoute(
                WebActivityArgs(
                    QuestionInsertEntryObj.key,
                    QuestionInsertFragmentArgs().toBundle()
                )
            )
                .navigate(view.context)
        }
    }
}
