/*
 * Turns an element's type name, style and raw JSON model into the matching UI info object for that
 * element. The type name chooses which model class the JSON is decoded into and which info class
 * wraps it. Decoding goes through a generic helper that logs any failure and hands back null, so a
 * bad payload still yields an info object, only with a null model. Each call is independent, and
 * the only shared state is the serializer instance and the logger.
 */
package com.quasatra.app.androiduicore.presentation.element.utils

import com.quasatra.app.androiduicore.ui.element.DCComponentInfo
import com.quasatra.app.androiduicore.ui.element.DCElementUIInfo
import com.quasatra.app.androiduicore.ui.element.DCGroupInfo
import com.quasatra.app.androiduicore.ui.element.leaf.DCIconInfo
import com.quasatra.app.androiduicore.ui.element.leaf.DCImageInfo
import com.quasatra.app.androiduicore.ui.element.leaf.DCTextInfo
import com.quasatra.app.androiduicore.ui.element.leaf.video.DCVideoInfo
import com.quasatra.app.androiduicore.ui.element.slot.carousel.DCCarouselInfo
import com.quasatra.app.androiduicore.ui.element.slot.scrollbox.DCScrollBoxInfo
import com.quasatra.app.androiduicore.ui.element.slot.tablayout.DCTabLayoutInfo
import com.quasatra.app.androiduicore.ui.element.slot.tablayout.DCTabLayoutSectionType
import com.quasatra.app.androiduicore.ui.element.xleaf.DCBoxInfo
import com.quasatra.app.androiduicore.ui.element.xleaf.DCButtonInfo
import com.quasatra.app.androiduicore.ui.element.xleaf.DCColumnInfo
import com.quasatra.app.androiduicore.ui.element.xleaf.DCGridInfo
import com.quasatra.app.androiduicore.ui.element.xleaf.DCLinkInfo
import com.quasatra.app.androiduicore.ui.element.xleaf.DCRowInfo
import com.quasatra.app.androiduicore.ui.element.xleaf.DCSwitchBoxInfo
import com.quasatra.app.androiduicore.ui.element.xleaf.DCTabScrollBoxInfo
import com.quasatra.app.androiduicore.ui.element.xleaf.DCTabSectionInfo
import com.quasatra.app.androiduicore.ui.element.xleaf.flow.DCFlowInfo
import com.quasatra.app.androiduicore.ui.element.xleaf.mesh.DCMeshAreaInfo
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.misc.serializetion.json
import com.quasatra.app.morpheus.model.valueobject.BoxElementModel
import com.quasatra.app.morpheus.model.valueobject.ButtonElementModel
import com.quasatra.app.morpheus.model.valueobject.CarouselElementModel
import com.quasatra.app.morpheus.model.valueobject.ColumnElementModel
import com.quasatra.app.morpheus.model.valueobject.ComponentElementModel
import com.quasatra.app.morpheus.model.valueobject.ElementModel
import com.quasatra.app.morpheus.model.valueobject.FlowElementModel
import com.quasatra.app.morpheus.model.valueobject.GridElementModel
import com.quasatra.app.morpheus.model.valueobject.IconElementModel
import com.quasatra.app.morpheus.model.valueobject.ImageElementModel
import com.quasatra.app.morpheus.model.valueobject.LinkElementModel
import com.quasatra.app.morpheus.model.valueobject.MeshAreaElementModel
import com.quasatra.app.morpheus.model.valueobject.RowElementModel
import com.quasatra.app.morpheus.model.valueobject.ScrollBoxElementModel
import com.quasatra.app.morpheus.model.valueobject.Style
import com.quasatra.app.morpheus.model.valueobject.SwitchBoxElementModel
import com.quasatra.app.morpheus.model.valueobject.TabLayoutElementModel
import com.quasatra.app.morpheus.model.valueobject.TabScrollBoxElementModel
import com.quasatra.app.morpheus.model.valueobject.TabSectionElementModel
import com.quasatra.app.morpheus.model.valueobject.TextElementModel
import com.quasatra.app.morpheus.model.valueobject.VideoElementModel
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.decodeFromJsonElement

/**
 * Decodes this JSON element into [T]; logs the failure and returns null if decoding fails.
 */
inline fun <reified T : ElementModel> JsonElement?.decodeOrNull(): T? = try {
    // A null receiver skips decoding and yields null. Otherwise the shared json instance decodes
    // into the reified T, so the target class is fixed at each call site by its type argument.
    this?.let { json.decodeFromJsonElement<T>(it) }
} catch (e: Throwable) {
    // The catch is on Throwable, so any failure during decoding ends up here and not with the
    // caller. That covers malformed JSON, missing fields and errors that are not exceptions. The
    // message is evaluated lazily inside the log lambda.
    DCLogger.log(LogLevel.Error)  { "[UICORE] jsonElementToDCElement failed: ${e.message}" }
    // Returning null here means a decode failure looks the same to callers as an absent model.
    // jsonElementToDCElementUIInfo then passes that null on into the info constructor.
    null
}

/**
 * Builds the UI info for an element from its raw JSON model.
 *
 * @param elementType element type
 */
fun jsonElementToDCElementUIInfo(
    elementType: String,
    style: Style?,
    rawModel: JsonElement?,
): DCElementUIInfo? {
    // Matching is on the exact, case-sensitive type string, and any unlisted type returns null.
    // "Input" and "Box" both decode a BoxElementModel into DCBoxInfo. "Group" ignores rawModel
    // entirely. Text and Video take the style first, unlike the other branches. TabLayout is built
    // with DCTabLayoutSectionType.Unknown and two empty lambdas. For example, elementType "Text"
    // with a null rawModel gives DCTextInfo(style, null), while "text" gives null.
    return when (elementType) {
        "Text" -> DCTextInfo(
            style,
            rawModel?.decodeOrNull<TextElementModel>()
        )

        "Image" -> DCImageInfo(
            rawModel?.decodeOrNull<ImageElementModel>(),
            style
        )

        "Input" -> DCBoxInfo(
            rawModel?.decodeOrNull<BoxElementModel>(),
            style
        )

        "Box" -> DCBoxInfo(
            rawModel?.decodeOrNull<BoxElementModel>(),
            style
        )

        "Column" -> DCColumnInfo(
            rawModel?.decodeOrNull<ColumnElementModel>(),
            style
        )

        "Row" -> DCRowInfo(
            rawModel?.decodeOrNull<RowElementModel>(),
            style
        )

        "Grid" -> DCGridInfo(
            rawModel?.decodeOrNull<GridElementModel>(),
            style
        )

        "ComponentNode" -> DCComponentInfo(
            rawModel?.decodeOrNull<ComponentElementModel>(),
            style
        )

        "Group" -> DCGroupInfo(
            // Group carries no model
            null,
            style
        )

        "TabLayout" -> DCTabLayoutInfo(
            rawModel?.decodeOrNull<TabLayoutElementModel>(),
            style,
            DCTabLayoutSectionType.Unknown,
            {},
            {},
        )

        "Carousel" -> DCCarouselInfo(
            rawModel?.decodeOrNull<CarouselElementModel>(),
            style
        )

        "Button" -> DCButtonInfo(
            rawModel?.decodeOrNull<ButtonElementModel>(),
            style
        )

        "Icon" -> DCIconInfo(
            rawModel?.decodeOrNull<IconElementModel>(),
            style
        )

        "Video" -> DCVideoInfo(
            style,
            rawModel?.decodeOrNull<VideoElementModel>()
        )

        "TabSection" -> DCTabSectionInfo(
            rawModel?.decodeOrNull<TabSectionElementModel>(),
            style
        )

        "TabScrollBox" -> DCTabScrollBoxInfo(
            rawModel?.decodeOrNull<TabScrollBoxElementModel>(),
            style
        )

        "ScrollBox" -> DCScrollBoxInfo(
            rawModel?.decodeOrNull<ScrollBoxElementModel>(),
            style
        )

        "Flow" -> DCFlowInfo(
            rawModel?.decodeOrNull<FlowElementModel>(),
            style
        )

        "MeshArea" -> DCMeshAreaInfo(
            rawModel?.decodeOrNull<MeshAreaElementModel>(),
            style
        )

        "SwitchBox" -> DCSwitchBoxInfo(
            rawModel?.decodeOrNull<SwitchBoxElementModel>(),
            style
        )

        "Link" -> DCLinkInfo(
            rawModel?.decodeOrNull<LinkElementModel>(),
            style,
        ) {
            // The click handler given to every DCLinkInfo built here only logs the value it
            // receives at Verbose level as the payload. It performs no navigation or other action.
            DCLogger.log(LogLevel.Verbose) { "[UICORE] DCLink click and payload = $it" }
        }

        else -> null
    }
}
