/*
 * A Throwable with just a message, recorded when the old cart is entered.
 */
package com.torlanix.module.shoppingcart.ui

class OldCartException(message: String): Throwable(message)
