package com.quasatra.app.morpheus.model.valueobject

/**
 * The items a duplicated element repeats: "auto" (as many as its data holds), a static list of
 * item ids, or something the engine does not read; see ItemsSerializer.
 */
sealed class Items {
    data object Dynamic : Items() {
        val value: String = "auto"
    }

    data class Static(val value: List<String>) : Items()

    data object Unknown : Items()
}
