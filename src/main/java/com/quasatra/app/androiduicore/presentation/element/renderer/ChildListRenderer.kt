/*
 * Turns a ChildList into one composable lambda per child and hands them to the renderer chosen by
 * the parent's element info type. renderChildList decides whether children render lazily.
 * toComposable builds the lambdas to match, and renderListChildView dispatches on the
 * DCElementUIInfo subtype. Children are only wrapped here, so each lambda renders only when the
 * container element invokes it. Flow containers also receive per-child attributes, looked up by
 * element id from the ambient component state.
 */
package com.quasatra.app.androiduicore.presentation.element.renderer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.quasatra.app.androiduicore.presentation.element.utils.ChildAttributes
import com.quasatra.app.androiduicore.presentation.element.utils.DCConfigUtils
import com.quasatra.app.androiduicore.presentation.element.viewinfo.data.ChildList
import com.quasatra.app.androiduicore.presentation.element.viewinfo.data.MappedViewInfo
import com.quasatra.app.androiduicore.presentation.infra.component.LocalComponentUIState
import com.quasatra.app.androiduicore.ui.element.DCElementUIInfo
import com.quasatra.app.androiduicore.ui.element.xleaf.DCBoxInfo
import com.quasatra.app.androiduicore.ui.element.xleaf.DCButtonInfo
import com.quasatra.app.androiduicore.ui.element.xleaf.DCColumnInfo
import com.quasatra.app.androiduicore.ui.element.xleaf.DCGridInfo
import com.quasatra.app.androiduicore.ui.element.xleaf.DCRowInfo
import com.quasatra.app.androiduicore.ui.element.xleaf.DCSwitchBoxInfo
import com.quasatra.app.androiduicore.ui.element.xleaf.DCTabScrollBoxInfo
import com.quasatra.app.androiduicore.ui.element.xleaf.DCTabSectionInfo
import com.quasatra.app.androiduicore.ui.element.xleaf.RenderBoxElement
import com.quasatra.app.androiduicore.ui.element.xleaf.RenderButtonElement
import com.quasatra.app.androiduicore.ui.element.xleaf.RenderColumnElement
import com.quasatra.app.androiduicore.ui.element.xleaf.RenderDCSwitchBoxElement
import com.quasatra.app.androiduicore.ui.element.xleaf.RenderGridElement
import com.quasatra.app.androiduicore.ui.element.xleaf.RenderRowElement
import com.quasatra.app.androiduicore.ui.element.xleaf.RenderTabScrollBoxElement
import com.quasatra.app.androiduicore.ui.element.xleaf.RenderTabSectionElement
import com.quasatra.app.androiduicore.ui.element.xleaf.flow.DCFlowInfo
import com.quasatra.app.androiduicore.ui.element.xleaf.flow.RenderFlowElement
import com.quasatra.app.androiduicore.ui.element.xleaf.mesh.DCMeshAreaInfo
import com.quasatra.app.androiduicore.ui.element.xleaf.mesh.RenderMeshAreaElement
import com.quasatra.app.androiduicore.ui.element.xleaf.mesh.localMeshItemCallback
import com.quasatra.app.morpheus.model.valueobject.ColumnElementModel
import com.quasatra.app.morpheus.model.valueobject.GridElementModel

@Composable
fun renderChildList(viewInfo: MappedViewInfo, childList: ChildList) {
  // Reads the mesh callback from the composition; a non-null callback turns off lazy rendering
  // even for grid or column models.
  val meshItemCallback = localMeshItemCallback.current
  // If mergedInfo is null, let receives null, which is neither model type, so isListType is false
  // and children render eagerly.
  val isListType =
    viewInfo.mergedInfo?.model.let { it is GridElementModel || it is ColumnElementModel } &&
      meshItemCallback == null

  // Of the identifiers passed, elementId is used only by the flow branch to look up child
  // attributes, and elementIndex only by the switch box branch.
  renderListChildView(
    viewInfo.elementId,
    viewInfo.dynListContent.elementIndex,
    viewInfo.mergedInfo,
    childList.toComposable(isListType)
  )
}

/**
 * When info is null or a subtype not listed below, the else branch renders nothing and the
 * children are dropped.
 */
@Composable
fun renderListChildView(
  elementId: String,
  elementIndex: Int?,
  info: DCElementUIInfo?,
  contentList: List<@Composable () -> Unit>
) {
  when (info) {
    is DCBoxInfo -> RenderBoxElement(info, contentList)
    is DCButtonInfo -> RenderButtonElement(info, contentList)
    is DCRowInfo -> RenderRowElement(info, contentList)
    is DCColumnInfo -> RenderColumnElement(info, contentList)
    is DCTabSectionInfo -> RenderTabSectionElement(info, contentList)
    is DCGridInfo -> RenderGridElement(info, contentList)
    is DCMeshAreaInfo -> RenderMeshAreaElement(info, contentList)
    is DCFlowInfo -> {
      val componentState = LocalComponentUIState.current
      componentState.style
      val childAttributesList =
        DCConfigUtils.getChildAttrElementModelById(elementId, componentState)
      // Pairs children with attributes by position: with three children and two attribute entries,
      // the third child gets ChildAttributes(null, null).
      val rawList =
        contentList.mapIndexed { index, renderer ->
          val childAttr =
            if (index >= 0 && index < childAttributesList.size) {
              childAttributesList[index]
            } else {
              ChildAttributes(null, null)
            }
          renderer to childAttr
        }

      RenderFlowElement(info, rawList)
    }
    is DCTabScrollBoxInfo -> RenderTabScrollBoxElement(info, contentList)
    is DCSwitchBoxInfo -> RenderDCSwitchBoxElement(elementIndex, info, contentList)
    else -> {}
  }
}

/**
 * Returns a new list in the same order as childList, with one lambda per child; an empty childList
 * yields an empty list.
 */
private fun ChildList.toComposable(shouldLazyRender: Boolean): List<@Composable () -> Unit> {
  val childrenAsComposables = mutableListOf<@Composable () -> Unit>()
  if (!shouldLazyRender) {
    for (childInfo in this.childList) {
      childrenAsComposables.add {
        // Each eager lambda subscribes to its child's flow, so that child recomposes through
        // renderView whenever the flow emits.
        val state by childInfo.flow.collectAsState()
        renderView(state)
      }
    }
  } else {
    // 需要懒加载
    for (childInfo in this.childList) {
      // In lazy mode, the whole child info is handed to LazyRenderer instead of being collected
      // here.
      childrenAsComposables.add { LazyRenderer(childInfo) }
    }
  }

  return childrenAsComposables
}
