package com.torlanix.base.compose

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier

/** A tappable list row or cell, with the standard press ripple (see noRippleClickable for none). */
fun Modifier.clickableItem(onClick: () -> Unit): Modifier = clickable(onClick = onClick)

/** A tappable card, with the standard press ripple. */
fun Modifier.cardClickable(onClick: () -> Unit): Modifier = clickable(onClick = onClick)
