/*
 * Links each element type name to the kotlinx serializer for that element's model, and turns a
 * name string into an entry. Other code can read an entry's serializer to decode that kind of
 * element. fromString matches names ignoring case. A null name gives null, and an unknown name
 * gives UnSupported, so any non-null name yields an entry and its serializer.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.KSerializer

/**
 * 元素类型类型定义
 */
@Suppress("unused")
enum class ElementType(val serializer: KSerializer<out ElementModel>) {
    Self(ComponentElementModel.serializer()),//自定义元素
    QRCode(QRCodeElementModel.serializer()),//二维码
    Row(RowElementModel.serializer()),//行
    Box(BoxElementModel.serializer()),//盒子
    Column(ColumnElementModel.serializer()),//列
    MeshArea(MeshAreaElementModel.serializer()),//MeshArea
    Flow(FlowElementModel.serializer()),//Flow
    Group(GroupElementModel.serializer()),//Group
    Text(TextElementModel.serializer()),//文本
    Image(ImageElementModel.serializer()),//图片
    Icon(IconElementModel.serializer()),//ICON
    Link(LinkElementModel.serializer()),//链接
    Input(InputElementModel.serializer()),//输入框
    Button(ButtonElementModel.serializer()),//按钮
    Video(VideoElementModel.serializer()),//视频
    Grid(GridElementModel.serializer()),//表格布局
    Form(FormElementModel.serializer()),//基础表单
    Dropdown(DropdownElementModel.serializer()),//单选
    Carousel(CarouselElementModel.serializer()),//轮播图元素
    ScrollBox(ScrollBoxElementModel.serializer()),//循环
    WebView(WebViewElementModel.serializer()),//webView
    Accordion(AccordionElementModel.serializer()),//折叠面板
    TabLayout(TabLayoutElementModel.serializer()),//TabLayout
    TabScrollBox(TabScrollBoxElementModel.serializer()),//TabScrollBox
    TabSection(TabSectionElementModel.serializer()),//TabSection
    SwitchBox(SwitchBoxElementModel.serializer()),//SwitchBox
    AnchorBox(AnchorBoxElementModel.serializer()),//锚点
    UnSupported(UnSupportedElementModel.serializer());//不支持的元素类型

    companion object {

        /**
         * 根据名称查找元素类型
         */
        fun fromString(value: String?): ElementType? {
            // A null name returns null, not UnSupported, so callers can tell a missing type from
            // an unknown one.
            if (value == null) {
                return null;
            }
            var target: ElementType? = null
            // The scan checks every entry without stopping early; "qrcode" or "QRCODE" both match
            // QRCode.
            entries.forEach {
                if (it.name.equals(value, true)) {
                    target = it
                }
            }
            // A name such as "Slider" matches no entry and falls back to UnSupported.
            if (target == null) {
                target = UnSupported
            }
            return target
        }
    }
}
