package com.torlanix.provider

/**
 * Returns empty strings for every domain, and isEnabled stays false until the mutable enabled
 * property is set.
 */
class EmptyDomainProvider : DomainProvider {
    var enabled: Boolean = false
    override fun getWebDomain(): String = ""
    override fun getApiDomain(): String = ""
    fun getSocialDomain(): String = ""
    fun getCdnDomain(): String = ""
    fun getStaticDomain(): String = ""
    override fun getImageDomain(): String = ""
    override fun isEnabled(): Boolean = enabled
}
