package com.torlanix.category.di;

/**
 * Empty type used only as an extra constructor parameter, so those overloads differ from the
 * public ones.
 */
public final class DiSyntheticMarker {
}
