package unnamed

/**
 * The engine's form of the remote "force WebView" list (QuasaTraUtils.toForceWebViewList): the
 * platform's switch and rule, and the pages that have their own.
 */
data class ForceWebViewList(
    val platformInfo: PlatformInfo,
)

data class PlatformInfo(
    val forceEnable: Boolean = false,
    val rule: Rule? = null,
    val pages: List<PageInfo> = emptyList(),
)

data class PageInfo(
    val forceEnable: Boolean = false,
    val path: String = "",
    val rule: Rule? = null,
)
