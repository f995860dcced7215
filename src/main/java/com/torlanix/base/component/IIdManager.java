/*
 * Declares getGuid, which implementers answer with a String value.
 */
package com.torlanix.base.component;

public interface IIdManager {
    String getGuid();
}
