package com.quasatra.app.androiduicore.ui.element.xleaf

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.quasatra.app.androiduicore.ui.element.DCElementUIInfo
import com.quasatra.app.morpheus.model.valueobject.BoxElementModel
import com.quasatra.app.morpheus.model.valueobject.ButtonElementModel
import com.quasatra.app.morpheus.model.valueobject.ColumnElementModel
import com.quasatra.app.morpheus.model.valueobject.GridElementModel
import com.quasatra.app.morpheus.model.valueobject.LinkElementModel
import com.quasatra.app.morpheus.model.valueobject.RowElementModel
import com.quasatra.app.morpheus.model.valueobject.Style
import com.quasatra.app.morpheus.model.valueobject.SwitchBoxElementModel
import com.quasatra.app.morpheus.model.valueobject.TabScrollBoxElementModel
import com.quasatra.app.morpheus.model.valueobject.TabSectionElementModel

data class DCBoxInfo(
    override val model: BoxElementModel?,
    override val style: Style?,
) : DCElementUIInfo

data class DCButtonInfo(
    override val model: ButtonElementModel?,
    override val style: Style?,
) : DCElementUIInfo

data class DCColumnInfo(
    override val model: ColumnElementModel?,
    override val style: Style?,
) : DCElementUIInfo

data class DCRowInfo(
    override val model: RowElementModel?,
    override val style: Style?,
) : DCElementUIInfo

data class DCGridInfo(
    override val model: GridElementModel?,
    override val style: Style?,
) : DCElementUIInfo

/** A link element; a tap hands its href to [onClick]. */
data class DCLinkInfo(
    override val model: LinkElementModel?,
    override val style: Style?,
    val onClick: (String?) -> Unit,
) : DCElementUIInfo

data class DCSwitchBoxInfo(
    override val model: SwitchBoxElementModel?,
    override val style: Style?,
) : DCElementUIInfo

data class DCTabScrollBoxInfo(
    override val model: TabScrollBoxElementModel?,
    override val style: Style?,
) : DCElementUIInfo

data class DCTabSectionInfo(
    override val model: TabSectionElementModel?,
    override val style: Style?,
) : DCElementUIInfo

/** How a row places its children: along it and across it. */
data class DCRowLayout(
    val mainAxis: Arrangement.Horizontal,
    val crossAxis: Alignment.Vertical,
)

/**
 * Whether a row may scroll its children sideways; a row only scrolls where it takes a horizontal
 * scroll, so a row that may not is left as laid out.
 */
fun Modifier.scrollEnabled(enabled: Boolean): Modifier = this

/** What a container without children shows: nothing, in the place of its content. */
@Composable
fun EmptyComponent(visible: Boolean) {
    if (visible) Spacer(Modifier)
}
