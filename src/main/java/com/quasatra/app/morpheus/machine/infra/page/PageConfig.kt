package com.quasatra.app.morpheus.machine.infra.page

import com.quasatra.app.morpheus.model.aggregate.DCReadPageRelatedTypeRaw
import com.quasatra.app.morpheus.model.aggregate.DCReadRouteRelatedTypeRaw
import com.quasatra.app.morpheus.model.aggregate.DCReadTagRelatedTypeRawData

/**
 * The config a page was loaded with, by the way it was asked for (page id, route or tag); the
 * channel is the page's own.
 */
sealed class PageConfig {
    abstract val channelName: String?

    data class PageRelatedType(val value: DCReadPageRelatedTypeRaw?) : PageConfig() {
        override val channelName: String? get() = value?.page?.channelName
    }

    data class RouteRelatedType(val value: DCReadRouteRelatedTypeRaw?) : PageConfig() {
        override val channelName: String? get() = value?.page?.channelName
    }

    data class PageTagRelatedType(val value: DCReadTagRelatedTypeRawData?) : PageConfig() {
        override val channelName: String? get() = value?.page?.channelName
    }
}
