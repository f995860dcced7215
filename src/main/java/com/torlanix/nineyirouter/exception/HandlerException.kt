/*
 * An unchecked exception that carries only a message and no cause.
 */
package com.torlanix.nineyirouter.exception

class HandlerException(message: String) : RuntimeException(message)
