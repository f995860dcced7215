/*
 * Declares an empty final class with no fields or methods.
 */
package com.torlanix.base.repo.sharedprefs;

public final class SharedPrefsConfig {
}
