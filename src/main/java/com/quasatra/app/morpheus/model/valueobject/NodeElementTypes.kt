package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

/** The enum constant named [value] (any case); an unknown name throws, so its node is dropped. */
private inline fun <reified T : Enum<T>> elementTypeFrom(value: String): T =
    enumValues<T>().firstOrNull { it.name.equals(value, ignoreCase = true) }
        ?: throw IllegalArgumentException("unknown ${T::class.simpleName} $value")

/** Elements that have no children. */
@Serializable
enum class LeafElementType {
    Text, Image, Icon, Input, Button, Video, QRCode, WebView, Link, Select, Tooltip;

    companion object {
        fun from(value: String): LeafElementType = elementTypeFrom(value)
    }
}

/** Elements that wrap one child. */
@Serializable
enum class SingleElementType {
    Box, Link, Button, AnchorBox, Tooltip, TabSection, Row, Column, Group;

    companion object {
        fun from(value: String): SingleElementType = elementTypeFrom(value)
    }
}

/** Elements that repeat one child for each of their items. */
@Serializable
enum class DuplicateElementType {
    Row, Column, Flow, Grid, Box, Group, TabScrollBox, SwitchBox;

    companion object {
        fun from(value: String): DuplicateElementType = elementTypeFrom(value)
    }
}

/** Elements whose children are listed one by one. */
@Serializable
enum class DistinctElementType {
    Row, Column, Flow, Grid, Box, Group, MeshArea, Form, AnchorBox, TabScrollBox, SwitchBox;

    companion object {
        fun from(value: String): DistinctElementType = elementTypeFrom(value)
    }
}

/** Elements whose children sit in named slots. */
@Serializable
enum class SlotElementType {
    ScrollBox, Carousel, Dropdown, Accordion, TabLayout;

    companion object {
        fun from(value: String): SlotElementType = elementTypeFrom(value)
    }
}
