/*
 * Picks the hosts that the config API and the static resources are fetched from. The API host
 * depends on server type and cloud environment, and the static host on server type alone. Both
 * functions read the host system property first on every call. A single non-blank value therefore
 * redirects API and static traffic together, and a value set at runtime applies to the next
 * lookup. Only when the property is absent or blank do they fall back to the fixed production or
 * development hosts.
 */
package com.quasatra.app.morpheus.core.infraservice

import com.quasatra.app.morpheus.ServerType

const val GCP_DEV_HOST_NAME = "design-api-gcp.qa.staging.example"
const val AWS_DEV_HOST_NAME = "design-api-aws.qa.staging.example"
const val API_BRIDGE_DEV_HOST_NAME = "design-api.qa.staging.example"

private const val DEV_STATIC_RESOURCE_HOST_NAME = "static.qa.staging.example"

const val GCP_PROD_HOST_NAME = "design-api-gcp.production.example"
const val AWS_PROD_HOST_NAME = "design-api-aws.production.example"
const val API_BRIDGE_PROD_HOST_NAME = "design-api.production.example"

private const val PROD_STATIC_RESOURCE_HOST_NAME = "static.production.example"

/**
 * Endpoint paths are built by prefixing VERSION, so PATH_INIT is "/api/v1/config/init" and
 * PATH_ROUTE_LIST is "/api/v1/config/route/list".
 */
private const val VERSION = "/api/v1"
private const val PATH_INIT = "$VERSION/config/init"
private const val PATH_CONFIG = "$VERSION/config"
private const val PATH_RESOURCE = "/design-cloud/static/userSite/resource"
private const val PATH_RESOURCE_DEV_ENV = "/qa"
private const val PATH_RESOURCE_PP_ENV = "/pp"
private const val PATH_RESOURCE_PROD_ENV = "/prod"
private const val PATH_ROUTE_VIEW = "$VERSION/config/route/view"
private const val PATH_ROUTE_LIST = "$VERSION/config/route/list"
private const val PATH_ROUTE_MATCHED = "$VERSION/config/route/matched-route"
private const val PATH_PAGE_RELATED = "$VERSION/config/page/related"
private const val PATH_PAGE_TAG_RELATED = "$VERSION/config/page/related/tags"
private const val PATH_COMPONENT_RELATED = "$VERSION/config/component/related"
private const val PATH_TENANT_PROFILE = "$VERSION/tenant-profile"

private const val HTTPS_SCHEME = "https://"
private const val JMESPATH_JS_SCRIPT = "/latest/jmespath-app.js"
private const val ORACLE_JS_SCRIPT = "/latest/oracle-app.js"
private const val ROUTE_PATH_JS_SCRIPT = "/latest/route-path-app.js"

/**
 * System property (host[:port]) that points the config API and the static resources at another
 * server, e.g. the stand-in server; unset, the hosts below are used.
 */
const val HOST_PROPERTY = "quasatra.server.host"

/**
 * Yields null for an unset, empty or whitespace-only property, which makes the callers use their
 * built-in hosts.
 */
private fun hostOverride(): String? = System.getProperty(HOST_PROPERTY)?.takeIf { it.isNotBlank() }

/** The config API's host for the server type and cloud. */
fun configApiHostName(serverType: ServerType, cloudServerEnv: CloudServerEnv): String = hostOverride()
    ?: when (serverType) {
        // Both nested whens are expressions with no else branch, so a new server type or cloud
        // value fails to compile until it is mapped here.
        ServerType.Production -> when (cloudServerEnv) {
            CloudServerEnv.KERNEL_DEFAULT -> API_BRIDGE_PROD_HOST_NAME
            CloudServerEnv.AWS -> AWS_PROD_HOST_NAME
            CloudServerEnv.GCP -> GCP_PROD_HOST_NAME
        }
        ServerType.Development -> when (cloudServerEnv) {
            CloudServerEnv.KERNEL_DEFAULT -> API_BRIDGE_DEV_HOST_NAME
            CloudServerEnv.AWS -> AWS_DEV_HOST_NAME
            CloudServerEnv.GCP -> GCP_DEV_HOST_NAME
        }
    }

/**
 * Every server type other than Production gets the development static host; with the property set
 * to "localhost:8080", both functions return "localhost:8080" whatever the arguments.
 */
fun staticResourceHostName(serverType: ServerType): String = hostOverride()
    ?: if (serverType == ServerType.Production) PROD_STATIC_RESOURCE_HOST_NAME else DEV_STATIC_RESOURCE_HOST_NAME
