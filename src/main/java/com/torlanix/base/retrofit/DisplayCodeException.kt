package com.torlanix.base.retrofit

/**
 * An error that the user sees as its display code (e.g. "DC-9999"), for support to look up.
 */
class DisplayCodeException(val displayCode: String) : RuntimeException(displayCode)
