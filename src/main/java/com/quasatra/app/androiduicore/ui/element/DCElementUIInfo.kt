package com.quasatra.app.androiduicore.ui.element

import com.quasatra.app.androiduicore.presentation.infra.component.ComponentState
import com.quasatra.app.morpheus.model.valueobject.ComponentElementModel
import com.quasatra.app.morpheus.model.valueobject.ElementModel
import com.quasatra.app.morpheus.model.valueobject.GroupElementModel
import com.quasatra.app.morpheus.model.valueobject.Style

/**
 * What an element renders with once its config, data mapping and display mode are merged: its
 * element model (of the class of its element type) and its style.
 */
interface DCElementUIInfo {
    val model: ElementModel?
    val style: Style?
}

/** A component placed in a template (its node, with the component's own `_self` model). */
data class DCComponentInfo(
    override val model: ComponentElementModel?,
    override val style: Style?,
) : DCElementUIInfo

/** A component's own areas, laid out from its template, with the state they are read from. */
data class DCComponentAreaInfo(
    override val model: ComponentElementModel?,
    override val style: Style?,
    val uiStateFlow: ComponentState?,
) : DCElementUIInfo

data class DCGroupInfo(
    override val model: GroupElementModel?,
    override val style: Style?,
) : DCElementUIInfo
