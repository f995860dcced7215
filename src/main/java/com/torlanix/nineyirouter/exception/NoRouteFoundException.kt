/*
 * Unchecked exception holding just a message string, with no wrapped cause.
 */
package com.torlanix.nineyirouter.exception

class NoRouteFoundException(message: String) : RuntimeException(message)
