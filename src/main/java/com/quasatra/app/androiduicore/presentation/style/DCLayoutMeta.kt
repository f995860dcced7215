package com.quasatra.app.androiduicore.presentation.style

import com.quasatra.app.androiduicore.presentation.context.DCStyleLayoutMeta

/**
 * The meta a style container hands down: its own element type, justify and items where it sets
 * them, else its parent's; the flow arrangements and nesting flags stay the parent's.
 */
fun mergeLayoutMeta(oldMeta: DCStyleLayoutMeta, newMeta: DCStyleLayoutMeta): DCStyleLayoutMeta =
    oldMeta.copy(
        fromElementType = newMeta.fromElementType ?: oldMeta.fromElementType,
        justify = newMeta.justify ?: oldMeta.justify,
        items = newMeta.items ?: oldMeta.items,
        isBoxBlockLine = newMeta.isBoxBlockLine,
    )
