package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
enum class ScrollDirection { horizontal, vertical }

/** Whether a scroll box or carousel shows its previous / next buttons. */
@Serializable
enum class PreNextType { display, hover, none }

@Serializable
enum class ThumbnailType { none, image, dot }

@Serializable
enum class ThumbnailPosition { top, bottom, left, right }

@Serializable
enum class MainAxis { horizontal, vertical }

@Serializable
enum class IndicatorType { none, dot, line, number }

@Serializable
enum class IndicatorPosition { topInside, topOutside, bottomInside, bottomOutside }

@Serializable
enum class DisplayType { flex, block, grid, none }

@Serializable
enum class CountInfoType { none, number }

@Serializable
enum class CountInfoPosition { topLeft, topRight, bottomLeft, bottomRight }

@Serializable
enum class TooltipSize { small, medium, large }

@Serializable
enum class TooltipPosition { top, bottom, left, right }

/** When an element shows its loading skeleton. */
@Serializable
enum class SkeletonShowType { none, loading, always }

@Serializable
enum class InputType { text, number, password, email, tel, search }

@Serializable
enum class CoverPosition { center, top, bottom, left, right }

/** How an image is compressed before it is shown. */
@Serializable
enum class CompressType { none, auto, webp }

/** How a flow lays its items out along its main axis. */
@Serializable
enum class Arrangement { start, end, center, stretch, spaceBetween, spaceAround, spaceEvenly }

/** How a flow aligns its items across its main axis. */
@Serializable
enum class Alignment { top, center, bottom, stretch, spaceBetween, spaceAround, spaceEvenly }
