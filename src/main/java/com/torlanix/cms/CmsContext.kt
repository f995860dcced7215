package com.torlanix.cms

/**
 * The process's CMS state; TorlaNixApp creates the instance at start, and [getInstance] returns
 * the latest one created. State updates merge into what is held; setting and config are replaced.
 */
class CmsContext : ICmsContext {

    private val state: MutableMap<String, Any?> = LinkedHashMap()
    private var setting: Map<String, Any?> = emptyMap()
    private var config: Map<String, Any?> = emptyMap()

    init {
        instance = this
    }

    @Synchronized
    override fun updateState(state: Map<String, Any?>?) {
        state?.let { this.state.putAll(it) }
    }

    @Synchronized
    override fun updateSetting(setting: Map<String, Any?>?) {
        this.setting = setting.orEmpty()
    }

    @Synchronized
    override fun updateConfig(config: Map<String, Any?>?) {
        this.config = config.orEmpty()
    }

    @Synchronized
    override fun getState(): Map<String, Any?> = HashMap(state)

    @Synchronized
    override fun getSetting(): Map<String, Any?> = setting

    @Synchronized
    override fun getConfig(): Map<String, Any?> = config

    companion object {
        @Volatile
        private var instance: CmsContext? = null

        @JvmStatic
        fun getInstance(): CmsContext = instance ?: synchronized(this) { instance ?: CmsContext() }
    }
}
