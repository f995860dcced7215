package com.torlanix.module.infomodule.dagger;

/**
 * Marker parameter type that keeps the tagged constructors apart from the plain ones.
 */
public final class SyntheticConstructorTag {
}
