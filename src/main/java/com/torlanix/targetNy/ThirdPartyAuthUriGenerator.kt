/*
 * Declares an empty class with no members, constructor parameters or behaviour.
 */
package com.torlanix.targetNy

class ThirdPartyAuthUriGenerator
