package com.torlanix.module.shoppingcart.dragger;

/**
 * Marker type used only to give a constructor a distinct signature.
 */
public final class ComponentNoArgMarker { }
