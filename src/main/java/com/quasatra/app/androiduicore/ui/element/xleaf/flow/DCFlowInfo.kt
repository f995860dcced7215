/*
 * Pairs a flow element's model and style, both nullable, as its UI info.
 */
package com.quasatra.app.androiduicore.ui.element.xleaf.flow

import com.quasatra.app.androiduicore.ui.element.DCElementUIInfo
import com.quasatra.app.morpheus.model.valueobject.FlowElementModel
import com.quasatra.app.morpheus.model.valueobject.Style

data class DCFlowInfo(
    override val model: FlowElementModel?,
    override val style: Style?,
) : DCElementUIInfo
