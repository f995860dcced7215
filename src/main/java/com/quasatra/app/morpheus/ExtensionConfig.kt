package com.quasatra.app.morpheus

import com.quasatra.app.morpheus.machine.infra.page.PageConfig
import com.quasatra.app.morpheus.model.aggregate.DCReadComponentRelatedTypeRaw

/**
 * The config an extension parser works on: a page's config or a component's.
 */
sealed class ExtensionConfig {
    data class PageConfigType(val pageConfig: PageConfig?) : ExtensionConfig()

    data class ComponentConfigType(val componentConfig: DCReadComponentRelatedTypeRaw?) : ExtensionConfig()
}
