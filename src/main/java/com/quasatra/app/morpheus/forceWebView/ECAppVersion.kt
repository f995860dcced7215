package com.quasatra.app.morpheus.forceWebView

/** An EC app version, "major.minor.patch" (missing parts count as 0). */
data class ECAppVersion(val major: Int, val minor: Int = 0, val patch: Int = 0) : Comparable<ECAppVersion> {
    override fun compareTo(other: ECAppVersion): Int =
        compareValuesBy(this, other, ECAppVersion::major, ECAppVersion::minor, ECAppVersion::patch)
}

/** "1.2.3" (or "1.2", "1") as a version; null when it is not one. */
fun parseVersion(version: String): ECAppVersion? {
    val parts = version.trim().split('.')
    if (parts.isEmpty() || parts.size > 3) return null
    val numbers = parts.map { it.toIntOrNull()?.takeIf { n -> n >= 0 } ?: return null }
    return ECAppVersion(numbers[0], numbers.getOrElse(1) { 0 }, numbers.getOrElse(2) { 0 })
}

/**
 * Whether [targetVersion] fits one version rule of the force-WebView list: a version with an
 * optional comparison in front ("<", "<=", ">", ">=", "=", "==", "!="), no comparison meaning
 * equal. A rule that is no such thing (e.g. empty) fits no version.
 */
fun parseECAppVersionRule(rule: String, targetVersion: ECAppVersion): Boolean {
    val text = rule.trim()
    val operator = listOf("<=", ">=", "==", "!=", "<", ">", "=").firstOrNull { text.startsWith(it) } ?: ""
    val version = parseVersion(text.removePrefix(operator)) ?: return false
    val comparison = targetVersion.compareTo(version)
    return when (operator) {
        "<" -> comparison < 0
        "<=" -> comparison <= 0
        ">" -> comparison > 0
        ">=" -> comparison >= 0
        "!=" -> comparison != 0
        else -> comparison == 0
    }
}
