/*
 * Unchecked exception built from a message alone, so callers need not declare it.
 */
package com.torlanix.nineyirouter.exception

class InitException(message: String) : RuntimeException(message)
