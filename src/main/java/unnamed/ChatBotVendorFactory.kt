/*
 * Maps a vendor name to a new chat bot strategy instance, rejecting unrecognized names.
 */
package unnamed

object ChatBotVendorFactory {
    
    /**
     * Create appropriate strategy for the given vendor
     */
    fun createStrategy(vendor: String): ChatBotVendorStrategy {
        // Matching is exact and case-sensitive, so "omnichat" throws; each call builds a fresh
        // strategy.
        return when (vendor) {
            "Omnichat" -> OmnichatStrategy()
            "91APP" -> TorlaNixAppStrategy()
            else -> throw IllegalArgumentException("Unknown vendor: $vendor")
        }
    }
}
