/*
 * Holds the cookie-store key whose changes trigger a widget refresh.
 */
package com.torlanix

const val AUTH_INFO = "com.torlanix.cookie.auth"
