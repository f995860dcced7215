package com.torlanix.base.modulecontract

/**
 * Holds the app's [NaviInfoClassifier], set once at start; navigation by push message or URL does
 * nothing while it is null.
 */
object NaviClassifierProvider {

    @Volatile
    private var classifier: NaviInfoClassifier? = null

    @JvmStatic
    fun set(classifier: NaviInfoClassifier?) {
        this.classifier = classifier
    }

    @JvmStatic
    fun getClassifier(): NaviInfoClassifier? = classifier
}
