/*
 * Maps module type strings to enum constants; from matches each constant's value
 * case-insensitively and returns None for unmatched strings.
 */
package com.torlanix.data.bffmodel.shopcategory

enum class ModuleType(val value: String) {
    CategoryBreadcrumbs("CategoryBreadcrumbs"),
    CategoryTags("CategoryTags"),
    None("None");

    companion object {

        // Case-insensitive lookup by value, falling back to None
        fun from(type: String): ModuleType {
            return values().firstOrNull { it.value.equals(type, ignoreCase = true) }
                ?: None
        }
    }
}
