/*
 * Holds a rule's optional list of app version strings, null when absent.
 */
package unnamed

data class Rule(
    val ecAppVersion: List<String>? = null,
)
