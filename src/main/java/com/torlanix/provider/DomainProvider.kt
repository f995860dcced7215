/*
 * Supplies the web, API and image domain strings and a flag for whether they are enabled.
 */
package com.torlanix.provider

interface DomainProvider {
    fun getWebDomain(): String
    fun getApiDomain(): String
    fun getImageDomain(): String
    fun isEnabled(): Boolean
}
