package com.torlanix.data.model.memberzone

/**
 * One present status: the present button is shown when EnablePresentBtn is set; SourceId and
 * SourceType name the promotion that gives it.
 */
class PresentStatusData(
    @JvmField var EnablePresentBtn: Boolean = false,
    @JvmField var SourceId: String = "",
    @JvmField var SourceType: String = "",
)
