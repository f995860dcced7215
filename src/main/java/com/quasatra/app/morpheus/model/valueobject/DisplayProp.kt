package com.quasatra.app.morpheus.model.valueobject

/** How many items a slot shows: all that fit ("fill") or a fixed count; see DisplayPropSerializer. */
sealed class DisplayProp

data object FillDisplayProp : DisplayProp()
