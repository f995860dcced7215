/*
 * Final class with no members; it cannot be subclassed.
 */
package com.torlanix.base.events;

public final class StringEvents {

}
