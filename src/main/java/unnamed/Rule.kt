package unnamed

internal data class Rule(
    val ecAppVersion: List<String>? = null,
)
