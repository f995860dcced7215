package com.garravio.sdk.wallet

/**
 * What OpenInstalmentFragment shows: the instalment plans of one card, or only the explanation of
 * instalments (no card). Passed by ordinal under "InstalmentType" (Bundle.putEnum).
 */
enum class InstalmentType {
    OpenInstalment,
    InstalmentExplanation,
}
