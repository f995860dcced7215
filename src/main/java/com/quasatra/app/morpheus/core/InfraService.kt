package com.quasatra.app.morpheus.core

/**
 * Every resource path below builds on this base, so changing it moves them all.
 */
private const val PATH_RESOURCE = "/design-cloud/static/userSite/resource/latest"

//jmespath-app.js
private const val PATH_JMESPATH = "$PATH_RESOURCE/jmespath-app.js"

/**
 * The init, page, component and route endpoints all sit under this config prefix.
 */
private const val PATH_CONFIG = "/api/v1/config"
private const val PATH_INIT = "$PATH_CONFIG/init"

private const val PATH_PAGE_RELATED = "$PATH_CONFIG/page/related"
private const val PATH_PAGE_TAG_RELATED = "$PATH_CONFIG/page/related/tags"
private const val PATH_COMPONENT_RELATED = "$PATH_CONFIG/component/related"
private const val PATH_ROUTE_LIST = "$PATH_CONFIG/route/list"
private const val PATH_ROUTE_VIEW = "$PATH_CONFIG/route/view"
