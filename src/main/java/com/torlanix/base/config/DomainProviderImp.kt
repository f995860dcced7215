/*
 * Implements DomainProvider by forwarding every call to NyConfigV2, so all domain values come from
 * there. The image domain is converted with toString() before it is returned.
 */
package com.torlanix.base.config

import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.provider.DomainProvider

@StabilityInferred(parameters = 1)
class DomainProviderImp : DomainProvider {
    /**
     * 取得 api doamin
     */
    override fun getApiDomain(): String = NyConfigV2.getApiDomain()

    override fun isEnabled(): Boolean = NyConfigV2.isDomainEnabled()

    override fun getWebDomain(): String = NyConfigV2.getWebDomain()

    override fun getImageDomain(): String = NyConfigV2.getImageDomain().toString()

}
