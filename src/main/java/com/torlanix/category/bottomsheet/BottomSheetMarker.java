package com.torlanix.category.bottomsheet;

/**
 * Empty final class with no members, declaring only its type.
 */
final public class BottomSheetMarker {
}
