/*
 * Serializable holder for a validation pattern and its error message; both default to null.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
data class ValidateModel (
    val pattern: String? = null,
    val errorMessage: String? = null
    )
