/*
 * Gives any Compose Modifier a background of one color, drawn in a rounded-corner shape whose
 * radius the Float gives in dp.
 */
@file:JvmName("RoundedBackgroundKt")

package com.garravio.sdk.wallet

import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

fun Modifier.roundedBackground(cornerRadius: Float, color: Color): Modifier =
    background(color, RoundedCornerShape(cornerRadius.dp))
