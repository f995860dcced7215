package unnamed

/** What the UI shows of the scaffold machine: whether it is still processing (not Ready). */
data class ScaffoldUIState(
    val isProcessing: Boolean = false,
)
