package com.torlanix.base.utils.router

/**
 * Third-party apps that links are handed to: a web link matches by its host against [domain],
 * any other link by its scheme against [scheme]; [packageName] is the app to open (or whose
 * store listing to open when it is missing).
 */
enum class RedirectApp(
    val domain: List<String>,
    val scheme: List<String>,
    val packageName: String,
) {
    WhatsApp(listOf("wa.me", "api.whatsapp.com"), listOf("whatsapp"), "com.whatsapp"),
}
