/*
 * Declares a hint row holder that keeps the inherited empty bind, so binding never changes its
 * view.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist.declaration.offlinepay.viewholder

import android.view.View

class HintDeclarationViewHolder(
    view: View
) : DeclarationViewHolder(view)
