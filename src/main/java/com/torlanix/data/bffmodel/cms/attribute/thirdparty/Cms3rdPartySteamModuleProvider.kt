package com.torlanix.data.bffmodel.cms.attribute.thirdparty

/**
 * The provider of a ThirdPartyA (streaming) module; only Livebuy is shown by the app.
 */
enum class Cms3rdPartySteamModuleProvider {
    Livebuy,
}
