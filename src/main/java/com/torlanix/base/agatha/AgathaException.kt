/*
 * An Exception subclass that carries only a message string, with no cause or extra fields.
 */
package com.torlanix.base.agatha

class AgathaException(message: String) : Exception(message)
