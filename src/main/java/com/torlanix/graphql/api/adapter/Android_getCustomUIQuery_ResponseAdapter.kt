/*
 * Reads and writes the JSON for Android_getCustomUIQuery, with one nested Adapter object per
 * result type that converts between JSON and the matching Android_getCustomUIQuery model class.
 * Data flows in at Data and goes down through CustomUI, Page and Section to small leaf adapters
 * such as Icon and Translate. Each parent calls its children through the obj(), nullable() and
 * list() wrappers, which deal with object braces, JSON null and arrays. Every fromJson collects
 * fields into locals in whatever order the JSON lists them, then builds the model, and
 * missingField throws when a non-null field never appeared; every toJson writes all fields, nulls
 * included, in a fixed order. Section's data field is the one polymorphic point: Data1 reads
 * __typename first, then rewinds a buffered reader so the matching type-specific adapter can read
 * the same object again.
 */
package com.torlanix.graphql.api.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import com.torlanix.graphql.api.Android_getCustomUIQuery

/**
 * Holds no state of its own; each nested object keeps only its read-only RESPONSE_NAMES list, so
 * one instance serves every parse.
 */
object Android_getCustomUIQuery_ResponseAdapter {

  /**
   * Top-level adapter for the object holding the single customUI field.
   */
  object Data : Adapter<Android_getCustomUIQuery.Data> {
    /**
     * Field names this adapter recognises; selectName reports a match as its index in this list,
     * so the when branches below must keep the same order as the list.
     */
    val RESPONSE_NAMES: List<String> = listOf("customUI")

    /**
     * Loops over the object's fields and assigns each recognised one; any result from selectName
     * other than a branch index ends the loop. The obj() wrapper used by callers opens and closes
     * the braces, so this method only walks the fields.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_getCustomUIQuery.Data {
      var _customUI: Android_getCustomUIQuery.CustomUI? = null
      while (true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // A JSON null or an absent key both leave customUI null, which is why the constructor
          // below needs no missingField check.
          0 -> _customUI = CustomUI.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Android_getCustomUIQuery.Data(
        customUI = _customUI
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Android_getCustomUIQuery.Data
    ) {
      // The key is always written, with JSON null when customUI is null, rather than being left
      // out.
      writer.name("customUI")
      CustomUI.obj().nullable().toJson(writer, customScalarAdapters, value.customUI)
    }
  }

  /**
   * Adapter for customUI: a required version number, a required screen type string and a required
   * list of pages.
   */
  object CustomUI : Adapter<Android_getCustomUIQuery.CustomUI> {
    val RESPONSE_NAMES: List<String> = listOf("apiVersion", "screenType", "pages")

    /**
     * Example: {"apiVersion":2,"screenType":"s","pages":[null]} yields apiVersion 2 and a
     * one-element pages list holding null; leaving out "apiVersion" instead makes missingField
     * throw once the loop ends.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_getCustomUIQuery.CustomUI {
      var _apiVersion: Int? = null
      var _screenType: String? = null
      var _pages: List<Android_getCustomUIQuery.Page?>? = null
      while (true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _apiVersion = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _screenType = StringAdapter.fromJson(reader, customScalarAdapters)
          // Wrapper order matters: obj().nullable().list() is a list that is itself non-null but
          // whose elements may each be null, matching the List<Page?> type of _pages.
          2 -> _pages = Page.obj().nullable().list().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // Required fields are checked only here, after the loop, so the key order in the JSON does
      // not matter; missingField throws instead of returning.
      return Android_getCustomUIQuery.CustomUI(
        apiVersion = _apiVersion ?: missingField(reader, "apiVersion"),
        screenType = _screenType ?: missingField(reader, "screenType"),
        pages = _pages ?: missingField(reader, "pages")
      )
    }

    /**
     * Writes the three fields in RESPONSE_NAMES order, however they were ordered when read.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Android_getCustomUIQuery.CustomUI
    ) {
      writer.name("apiVersion")
      IntAdapter.toJson(writer, customScalarAdapters, value.apiVersion)
      writer.name("screenType")
      StringAdapter.toJson(writer, customScalarAdapters, value.screenType)
      writer.name("pages")
      Page.obj().nullable().list().toJson(writer, customScalarAdapters,
          value.pages)
    }
  }

  /**
   * Adapter for one page: four required scalars, two optional nested objects and a required list
   * of sections.
   */
  object Page : Adapter<Android_getCustomUIQuery.Page> {
    val RESPONSE_NAMES: List<String> = listOf("configVersion", "pageId", "pageType",
        "layoutType", "layoutStructure", "pageAttribute", "sections")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_getCustomUIQuery.Page {
      var _configVersion: Int? = null
      var _pageId: String? = null
      var _pageType: String? = null
      var _layoutType: String? = null
      var _layoutStructure: Android_getCustomUIQuery.LayoutStructure? = null
      var _pageAttribute: Android_getCustomUIQuery.PageAttribute? = null
      var _sections: List<Android_getCustomUIQuery.Section?>? = null
      while (true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _configVersion = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _pageId = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _pageType = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _layoutType = StringAdapter.fromJson(reader, customScalarAdapters)
          // layoutStructure and pageAttribute are nullable objects; when absent or null they stay
          // null and are passed on below without a missingField check.
          4 -> _layoutStructure = LayoutStructure.obj().nullable().fromJson(reader,
              customScalarAdapters)
          5 -> _pageAttribute = PageAttribute.obj().nullable().fromJson(reader,
              customScalarAdapters)
          // As with pages, sections is a non-null list whose elements may be null.
          6 -> _sections = Section.obj().nullable().list().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // configVersion, pageId, pageType, layoutType and sections must all have appeared; Kotlin
      // evaluates the arguments in order, so if both pageId and sections are absent, the error
      // names pageId.
      return Android_getCustomUIQuery.Page(
        configVersion = _configVersion ?: missingField(reader, "configVersion"),
        pageId = _pageId ?: missingField(reader, "pageId"),
        pageType = _pageType ?: missingField(reader, "pageType"),
        layoutType = _layoutType ?: missingField(reader, "layoutType"),
        layoutStructure = _layoutStructure,
        pageAttribute = _pageAttribute,
        sections = _sections ?: missingField(reader, "sections")
      )
    }

    /**
     * Writes every field in RESPONSE_NAMES order, with absent optional objects written as JSON
     * null.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Android_getCustomUIQuery.Page
    ) {
      writer.name("configVersion")
      IntAdapter.toJson(writer, customScalarAdapters, value.configVersion)
      writer.name("pageId")
      StringAdapter.toJson(writer, customScalarAdapters, value.pageId)
      writer.name("pageType")
      StringAdapter.toJson(writer, customScalarAdapters, value.pageType)
      writer.name("layoutType")
      StringAdapter.toJson(writer, customScalarAdapters, value.layoutType)
      writer.name("layoutStructure")
      LayoutStructure.obj().nullable().toJson(writer, customScalarAdapters,
          value.layoutStructure)
      writer.name("pageAttribute")
      PageAttribute.obj().nullable().toJson(writer, customScalarAdapters,
          value.pageAttribute)
      writer.name("sections")
      Section.obj().nullable().list().toJson(writer, customScalarAdapters,
          value.sections)
    }
  }

  /**
   * Adapter for five optional string lists, one per named position; since none is required, an
   * empty object {} yields a LayoutStructure with all five lists null.
   */
  object LayoutStructure : Adapter<Android_getCustomUIQuery.LayoutStructure> {
    val RESPONSE_NAMES: List<String> = listOf("right", "left", "top", "bottom", "center")

    /**
     * A key that appears twice overwrites the earlier value, because each branch simply reassigns
     * its local.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_getCustomUIQuery.LayoutStructure {
      var _right: List<String?>? = null
      var _left: List<String?>? = null
      var _top: List<String?>? = null
      var _bottom: List<String?>? = null
      var _center: List<String?>? = null
      while (true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // list().nullable() is the reverse of the page lists: the whole array may be null and so
          // may each string, so "right": null gives null while "right": [null,"a"] gives a
          // two-element list.
          0 -> _right = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          1 -> _left = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          2 -> _top = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          3 -> _bottom = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          4 -> _center = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Android_getCustomUIQuery.LayoutStructure(
        right = _right,
        left = _left,
        top = _top,
        bottom = _bottom,
        center = _center
      )
    }

    /**
     * All five keys are always written, each as JSON null when its list is null.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Android_getCustomUIQuery.LayoutStructure
    ) {
      writer.name("right")
      NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.right)
      writer.name("left")
      NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.left)
      writer.name("top")
      NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.top)
      writer.name("bottom")
      NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.bottom)
      writer.name("center")
      NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.center)
    }
  }

  /**
   * Adapter for page-level styling with a single optional backgroundColor string.
   */
  object PageAttribute : Adapter<Android_getCustomUIQuery.PageAttribute> {
    val RESPONSE_NAMES: List<String> = listOf("backgroundColor")

    /**
     * Absent or null backgroundColor both give null, so this never throws for a missing field.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_getCustomUIQuery.PageAttribute {
      var _backgroundColor: String? = null
      while (true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _backgroundColor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Android_getCustomUIQuery.PageAttribute(
        backgroundColor = _backgroundColor
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Android_getCustomUIQuery.PageAttribute
    ) {
      writer.name("backgroundColor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.backgroundColor)
    }
  }

  /**
   * Adapter for one section: required type, id and index, an optional attribute object and a
   * required polymorphic data object.
   */
  object Section : Adapter<Android_getCustomUIQuery.Section> {
    val RESPONSE_NAMES: List<String> = listOf("sectionType", "sectionId", "sectionIndex",
        "sectionAttribute", "data")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_getCustomUIQuery.Section {
      var _sectionType: String? = null
      var _sectionId: String? = null
      var _sectionIndex: Int? = null
      var _sectionAttribute: Android_getCustomUIQuery.SectionAttribute? = null
      var _data: Android_getCustomUIQuery.Data1? = null
      while (true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _sectionType = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _sectionId = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _sectionIndex = IntAdapter.fromJson(reader, customScalarAdapters)
          3 -> _sectionAttribute = SectionAttribute.obj().nullable().fromJson(reader,
              customScalarAdapters)
          // data uses obj(true), the buffered form of the object adapter, which reads the whole
          // object in first so that Data1 can rewind and parse it more than once.
          4 -> _data = Data1.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // sectionAttribute is the only field here that may be missing; an absent data key makes
      // missingField throw like the scalars.
      return Android_getCustomUIQuery.Section(
        sectionType = _sectionType ?: missingField(reader, "sectionType"),
        sectionId = _sectionId ?: missingField(reader, "sectionId"),
        sectionIndex = _sectionIndex ?: missingField(reader, "sectionIndex"),
        sectionAttribute = _sectionAttribute,
        data = _data ?: missingField(reader, "data")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Android_getCustomUIQuery.Section
    ) {
      writer.name("sectionType")
      StringAdapter.toJson(writer, customScalarAdapters, value.sectionType)
      writer.name("sectionId")
      StringAdapter.toJson(writer, customScalarAdapters, value.sectionId)
      writer.name("sectionIndex")
      IntAdapter.toJson(writer, customScalarAdapters, value.sectionIndex)
      writer.name("sectionAttribute")
      SectionAttribute.obj().nullable().toJson(writer, customScalarAdapters,
          value.sectionAttribute)
      writer.name("data")
      // Uses the same obj(true) form as reading; Data1.toJson and the fragment adapters it calls
      // all add their fields into this one object.
      Data1.obj(true).toJson(writer, customScalarAdapters, value.data)
    }
  }

  /**
   * Adapter for section styling: two optional strings, either of which may be absent.
   */
  object SectionAttribute : Adapter<Android_getCustomUIQuery.SectionAttribute> {
    val RESPONSE_NAMES: List<String> = listOf("notificationBadge", "iconColor")

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): Android_getCustomUIQuery.SectionAttribute {
      var _notificationBadge: String? = null
      var _iconColor: String? = null
      while (true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _notificationBadge = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _iconColor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Android_getCustomUIQuery.SectionAttribute(
        notificationBadge = _notificationBadge,
        iconColor = _iconColor
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Android_getCustomUIQuery.SectionAttribute
    ) {
      writer.name("notificationBadge")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.notificationBadge)
      writer.name("iconColor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.iconColor)
    }
  }

  /**
   * Resolves the polymorphic data object by its type name: reads __typename, then, for each of
   * four concrete types whose name matches, rewinds and parses the same object with that type's
   * adapter, leaving the other fragments null.
   */
  object Data1 : Adapter<Android_getCustomUIQuery.Data1> {
    /**
     * Only __typename is selected on this first pass; the remaining keys are not assigned here but
     * by the type-specific adapters.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_getCustomUIQuery.Data1 {
      var _onCustomUISearchBarData: Android_getCustomUIQuery.OnCustomUISearchBarData? = null
      var _onCustomUIBarIconData: Android_getCustomUIQuery.OnCustomUIBarIconData? = null
      var _onCustomUIShopLogoData: Android_getCustomUIQuery.OnCustomUIShopLogoData? = null
      var _onCustomUITopBarImageData: Android_getCustomUIQuery.OnCustomUITopBarImageData? = null
      var __typename: String? = null
      // The loop runs until no recognised key is left, so by its end the reader has moved past the
      // fields the fragments need, which is why each branch below rewinds first.
      while (true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Without a type name no fragment can be chosen, so parsing stops with an exception instead
      // of returning a Data1 with every fragment null.
      if (__typename == null) {
        throw IllegalStateException("__typename was not found")
      }
      // possibleTypes(...).evaluate is true when __typename is in the given type set; each of the
      // four sets holds one distinct name, so for any one __typename at most one of these branches
      // runs.
      if (possibleTypes("CustomUISearchBarData").evaluate(customScalarAdapters.falseVariables,
          __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // rewind moves the buffered reader back to the first field of this object; without it the
        // adapter would begin where the __typename pass stopped.
        reader.rewind()
        _onCustomUISearchBarData = OnCustomUISearchBarData.fromJson(reader, customScalarAdapters)
      }
      // Same rewind-then-parse step for the bar icon variant.
      if (possibleTypes("CustomUIBarIconData").evaluate(customScalarAdapters.falseVariables,
          __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        _onCustomUIBarIconData = OnCustomUIBarIconData.fromJson(reader, customScalarAdapters)
      }
      // Example: {"__typename":"CustomUIShopLogoData","customShopLogoUrl":null} passes only this
      // check, giving a Data1 whose onCustomUIShopLogoData holds a null customShopLogoUrl and
      // whose other three fragments are null.
      if (possibleTypes("CustomUIShopLogoData").evaluate(customScalarAdapters.falseVariables,
          __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        _onCustomUIShopLogoData = OnCustomUIShopLogoData.fromJson(reader, customScalarAdapters)
      }
      // Same rewind-then-parse step for the top bar image variant.
      if (possibleTypes("CustomUITopBarImageData").evaluate(customScalarAdapters.falseVariables,
          __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        _onCustomUITopBarImageData = OnCustomUITopBarImageData.fromJson(reader, customScalarAdapters)
      }
      // A __typename that matches none of the four names skips every branch and yields a Data1
      // that carries only the name.
      return Android_getCustomUIQuery.Data1(
        __typename = __typename,
        onCustomUISearchBarData = _onCustomUISearchBarData,
        onCustomUIBarIconData = _onCustomUIBarIconData,
        onCustomUIShopLogoData = _onCustomUIShopLogoData,
        onCustomUITopBarImageData = _onCustomUITopBarImageData
      )
    }

    /**
     * Writes __typename and then lets each non-null fragment adapter add its fields; those
     * adapters write bare name and value pairs, not a new object, so their fields sit beside
     * __typename in the same object.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Android_getCustomUIQuery.Data1
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // A null fragment writes nothing, so the output carries only the fields of the type that
      // matched when the value was parsed.
      if (value.onCustomUISearchBarData != null) {
        OnCustomUISearchBarData.toJson(writer, customScalarAdapters,
            value.onCustomUISearchBarData)
      }
      if (value.onCustomUIBarIconData != null) {
        OnCustomUIBarIconData.toJson(writer, customScalarAdapters, value.onCustomUIBarIconData)
      }
      if (value.onCustomUIShopLogoData != null) {
        OnCustomUIShopLogoData.toJson(writer, customScalarAdapters,
            value.onCustomUIShopLogoData)
      }
      if (value.onCustomUITopBarImageData != null) {
        OnCustomUITopBarImageData.toJson(writer, customScalarAdapters,
            value.onCustomUITopBarImageData)
      }
    }
  }

  /**
   * Fields of the CustomUISearchBarData variant, read from the same object as __typename; it holds
   * only an optional action string.
   */
  object OnCustomUISearchBarData : Adapter<Android_getCustomUIQuery.OnCustomUISearchBarData> {
    val RESPONSE_NAMES: List<String> = listOf("action")

    /**
     * Data1 calls this directly, without an obj() wrapper and after its rewind, so it reads fields
     * of the object that is already open.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_getCustomUIQuery.OnCustomUISearchBarData {
      var _action: String? = null
      while (true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _action = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Android_getCustomUIQuery.OnCustomUISearchBarData(
        action = _action
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Android_getCustomUIQuery.OnCustomUISearchBarData
    ) {
      writer.name("action")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.action)
    }
  }

  /**
   * Fields of the CustomUIBarIconData variant: seven optional fields, four strings and three
   * nested objects.
   */
  object OnCustomUIBarIconData : Adapter<Android_getCustomUIQuery.OnCustomUIBarIconData> {
    val RESPONSE_NAMES: List<String> = listOf("action", "actionMeta", "icon", "iconName",
        "customIcon", "customName", "notificationBadgeSource")

    /**
     * Like the other fragment adapters, it is called without obj() and reads the fields of the
     * object Data1 already opened.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_getCustomUIQuery.OnCustomUIBarIconData {
      var _action: String? = null
      var _actionMeta: Android_getCustomUIQuery.ActionMeta? = null
      var _icon: Android_getCustomUIQuery.Icon? = null
      var _iconName: String? = null
      var _customIcon: Android_getCustomUIQuery.CustomIcon? = null
      var _customName: Android_getCustomUIQuery.CustomName? = null
      var _notificationBadgeSource: String? = null
      while (true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _action = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _actionMeta = ActionMeta.obj().nullable().fromJson(reader,
              customScalarAdapters)
          2 -> _icon = Icon.obj().nullable().fromJson(reader, customScalarAdapters)
          3 -> _iconName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _customIcon = CustomIcon.obj().nullable().fromJson(reader,
              customScalarAdapters)
          5 -> _customName = CustomName.obj().nullable().fromJson(reader,
              customScalarAdapters)
          6 -> _notificationBadgeSource = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // There are no missingField checks, so any subset of the seven keys, including none at all,
      // builds a value.
      return Android_getCustomUIQuery.OnCustomUIBarIconData(
        action = _action,
        actionMeta = _actionMeta,
        icon = _icon,
        iconName = _iconName,
        customIcon = _customIcon,
        customName = _customName,
        notificationBadgeSource = _notificationBadgeSource
      )
    }

    /**
     * Nested objects go through obj().nullable(), so a null actionMeta, icon, customIcon or
     * customName is written as JSON null under its key.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Android_getCustomUIQuery.OnCustomUIBarIconData
    ) {
      writer.name("action")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.action)
      writer.name("actionMeta")
      ActionMeta.obj().nullable().toJson(writer, customScalarAdapters,
          value.actionMeta)
      writer.name("icon")
      Icon.obj().nullable().toJson(writer, customScalarAdapters, value.icon)
      writer.name("iconName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.iconName)
      writer.name("customIcon")
      CustomIcon.obj().nullable().toJson(writer, customScalarAdapters,
          value.customIcon)
      writer.name("customName")
      CustomName.obj().nullable().toJson(writer, customScalarAdapters,
          value.customName)
      writer.name("notificationBadgeSource")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.notificationBadgeSource)
    }
  }

  /**
   * Adapter for an icon pair: normal is required and active optional; CustomIcon below has the
   * same shape but maps to a separate model type.
   */
  object Icon : Adapter<Android_getCustomUIQuery.Icon> {
    val RESPONSE_NAMES: List<String> = listOf("normal", "active")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_getCustomUIQuery.Icon {
      var _normal: String? = null
      var _active: String? = null
      while (true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _normal = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _active = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Example: {"active":"b"} throws here because normal never appeared, while {"normal":"a"}
      // gives Icon(normal = "a", active = null).
      return Android_getCustomUIQuery.Icon(
        normal = _normal ?: missingField(reader, "normal"),
        active = _active
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Android_getCustomUIQuery.Icon
    ) {
      writer.name("normal")
      StringAdapter.toJson(writer, customScalarAdapters, value.normal)
      writer.name("active")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.active)
    }
  }

  /**
   * Adapter for actionMeta, holding a single optional url string.
   */
  object ActionMeta : Adapter<Android_getCustomUIQuery.ActionMeta> {
    val RESPONSE_NAMES: List<String> = listOf("url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_getCustomUIQuery.ActionMeta {
      var _url: String? = null
      while (true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Android_getCustomUIQuery.ActionMeta(
        url = _url
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Android_getCustomUIQuery.ActionMeta
    ) {
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Same shape as Icon, with a required normal and an optional active, but it builds CustomIcon.
   */
  object CustomIcon : Adapter<Android_getCustomUIQuery.CustomIcon> {
    val RESPONSE_NAMES: List<String> = listOf("normal", "active")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_getCustomUIQuery.CustomIcon {
      var _normal: String? = null
      var _active: String? = null
      while (true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _normal = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _active = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only normal is checked; an absent or null active stays null.
      return Android_getCustomUIQuery.CustomIcon(
        normal = _normal ?: missingField(reader, "normal"),
        active = _active
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Android_getCustomUIQuery.CustomIcon
    ) {
      writer.name("normal")
      StringAdapter.toJson(writer, customScalarAdapters, value.normal)
      writer.name("active")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.active)
    }
  }

  /**
   * Adapter for a display name: a required text plus an optional list of translations.
   */
  object CustomName : Adapter<Android_getCustomUIQuery.CustomName> {
    val RESPONSE_NAMES: List<String> = listOf("text", "translate")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_getCustomUIQuery.CustomName {
      var _text: String? = null
      var _translate: List<Android_getCustomUIQuery.Translate?>? = null
      while (true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _text = StringAdapter.fromJson(reader, customScalarAdapters)
          // Both the list and its elements are nullable here, unlike pages and sections:
          // "translate": null and [null] are both accepted, and an absent key also leaves
          // translate null.
          1 -> _translate = Translate.obj().nullable().list().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // Only text is required; translate is passed on as it was read.
      return Android_getCustomUIQuery.CustomName(
        text = _text ?: missingField(reader, "text"),
        translate = _translate
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Android_getCustomUIQuery.CustomName
    ) {
      writer.name("text")
      StringAdapter.toJson(writer, customScalarAdapters, value.text)
      writer.name("translate")
      Translate.obj().nullable().list().nullable().toJson(writer,
          customScalarAdapters, value.translate)
    }
  }

  /**
   * Adapter for one translation entry, in which both text and lang are required.
   */
  object Translate : Adapter<Android_getCustomUIQuery.Translate> {
    val RESPONSE_NAMES: List<String> = listOf("text", "lang")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_getCustomUIQuery.Translate {
      var _text: String? = null
      var _lang: String? = null
      while (true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _text = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _lang = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Example: {"text":"a"} throws for lang, and {} throws for text first because text is
      // checked before lang.
      return Android_getCustomUIQuery.Translate(
        text = _text ?: missingField(reader, "text"),
        lang = _lang ?: missingField(reader, "lang")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Android_getCustomUIQuery.Translate
    ) {
      writer.name("text")
      StringAdapter.toJson(writer, customScalarAdapters, value.text)
      writer.name("lang")
      StringAdapter.toJson(writer, customScalarAdapters, value.lang)
    }
  }

  /**
   * Fields of the CustomUIShopLogoData variant: one optional string.
   */
  object OnCustomUIShopLogoData : Adapter<Android_getCustomUIQuery.OnCustomUIShopLogoData> {
    val RESPONSE_NAMES: List<String> = listOf("customShopLogoUrl")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_getCustomUIQuery.OnCustomUIShopLogoData {
      var _customShopLogoUrl: String? = null
      while (true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _customShopLogoUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Android_getCustomUIQuery.OnCustomUIShopLogoData(
        customShopLogoUrl = _customShopLogoUrl
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Android_getCustomUIQuery.OnCustomUIShopLogoData
    ) {
      writer.name("customShopLogoUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.customShopLogoUrl)
    }
  }

  /**
   * Fields of the CustomUITopBarImageData variant: an optional image string, an optional ratio
   * read as a double, and an optional action.
   */
  object OnCustomUITopBarImageData : Adapter<Android_getCustomUIQuery.OnCustomUITopBarImageData> {
    val RESPONSE_NAMES: List<String> = listOf("imageUrl", "widthHeightRatio", "action")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_getCustomUIQuery.OnCustomUITopBarImageData {
      var _imageUrl: String? = null
      var _widthHeightRatio: Double? = null
      var _action: String? = null
      while (true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _imageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // NullableDoubleAdapter reads a JSON number as a Double and a JSON null as null, so a
          // ratio of 1.5 stays 1.5.
          1 -> _widthHeightRatio = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          2 -> _action = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Android_getCustomUIQuery.OnCustomUITopBarImageData(
        imageUrl = _imageUrl,
        widthHeightRatio = _widthHeightRatio,
        action = _action
      )
    }

    /**
     * This variant and CustomUISearchBarData both write an action key, but after parsing Data1
     * holds at most one non-null fragment, so a parsed value writes action only once.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Android_getCustomUIQuery.OnCustomUITopBarImageData
    ) {
      writer.name("imageUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageUrl)
      writer.name("widthHeightRatio")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.widthHeightRatio)
      writer.name("action")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.action)
    }
  }
}
