package com.torlanix.product

/** A sale page bundle's info could not be loaded; the message is the error display code. */
class BundleApiErrorException(message: String) : Exception(message)
