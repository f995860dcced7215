package com.torlanix.data.model.brand

/**
 * The shop's own names and links for the brand-identity entries (outer member points and the two
 * custom link groups of the member zone); an entry left unset is not configured.
 */
class CustomizeBrandData {
    var OuterUserPoint: CustomizeBrandSetting? = null
    var VipMemberCustomLinkGroup01: CustomizeBrandSetting? = null
    var VipMemberCustomLinkGroup02: CustomizeBrandSetting? = null
}

/** One brand-identity entry: the text to show and the link it opens. */
class CustomizeBrandSetting {
    var DisplayText: String? = null
    var Url: String? = null
}
