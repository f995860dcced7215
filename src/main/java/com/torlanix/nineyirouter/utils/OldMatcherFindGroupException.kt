package com.torlanix.nineyirouter.utils

/**
 * Thrown when a named group is looked up on a matcher that cannot give it; [matchGroup] lets it through.
 */
class OldMatcherFindGroupException(message: String? = null) : RuntimeException(message)
