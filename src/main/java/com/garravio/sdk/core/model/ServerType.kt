package com.garravio.sdk.core.model

/**
 * The payments server the SDK talks to, chosen at setup (GarraVioSetup) and stored by name in the
 * payments preferences.
 *
 * [domain] is the base URL of that server ("https://host[:port]/", the wallet API lives under
 * "api/wallet/"). It is read from its setting at the time of the call, a Java system property, so
 * a test or the start command can point it at the shop server it runs:
 *
 *     System.setProperty(ServerType.DOMAIN_PROPERTY, server.url)
 *
 * "garravio.payments.domain.sandbox" / ".production" set one server type alone and fall back to
 * [DOMAIN_PROPERTY].
 */
enum class ServerType {
    Sandbox,
    Production;

    val domain: String
        get() = System.getProperty(DOMAIN_PROPERTY + "." + name.lowercase())
            ?: System.getProperty(DOMAIN_PROPERTY)
            ?: DEFAULT_DOMAIN

    companion object {
        const val DOMAIN_PROPERTY = "garravio.payments.domain"
        private const val DEFAULT_DOMAIN = "https://localhost/"

        /** The server type stored under [name], or null for a missing or unknown name. */
        @JvmStatic
        fun from(name: String?): ServerType? = entries.firstOrNull { it.name == name }
    }
}
