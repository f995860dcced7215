/*
 * Converts the JSON response of the Android_getSalePageCategoryListWithCMSQuery operation into its
 * Kotlin model objects, and writes those objects back out as JSON. Each adapter reads a field by
 * taking the index that selectName gives for the current key in its RESPONSE_NAMES list, and
 * assigns the matching local variable; it builds the model once that loop stops. Parsing starts at
 * Data and goes down into ShopCategory, then out to CategoryMetaData, Breadcrumb, SubCategoryTag
 * and Tree, which nests ChildCategory through ChildCategory4. Apollo wrappers (obj, nullable,
 * list) add the object braces, JSON null handling and arrays around these adapters.
 */
package com.torlanix.graphql.api.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.torlanix.graphql.api.Android_getSalePageCategoryListWithCMSQuery

/**
 * Holds one adapter object for each selection in the query; each one keeps only a read-only name
 * list as state, so the same instance can be reused for every parse.
 */
object Android_getSalePageCategoryListWithCMSQuery_ResponseAdapter {

  /**
   * Root adapter for the query's data payload, which holds only the shopCategory selection.
   */
  object Data : Adapter<Android_getSalePageCategoryListWithCMSQuery.Data> {
    /**
     * Positions in this list are the indices selectName returns, so each when branch below must
     * use its key's index here; reordering names without renumbering the branches would store
     * values in the wrong field.
     */
    val RESPONSE_NAMES = listOf(
      "shopCategory",
    )

    /**
     * Reads the keys of an object that is already open and does not consume braces itself, so,
     * like the nested adapters, it relies on an obj() wrapper around it.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_getSalePageCategoryListWithCMSQuery.Data {
      var shopCategory: Android_getSalePageCategoryListWithCMSQuery.ShopCategory? = null
      // Runs once per recognised key; when selectName yields anything other than a listed index,
      // the object is taken as finished and the loop exits.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Either a JSON null or an object is accepted here: nullable() turns null into a Kotlin
          // null, and obj() reads the braces around the ShopCategory fields.
          0 -> shopCategory = ShopCategory.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If shopCategory never appeared, the variable keeps its null start value, so an absent key
      // and an explicit null produce the same model.
      return Android_getSalePageCategoryListWithCMSQuery.Data(shopCategory = shopCategory)
    }

    /**
     * Writes only the name and value pair; the surrounding braces come from whatever obj() wrapper
     * calls this adapter.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: Android_getSalePageCategoryListWithCMSQuery.Data) {
      writer.name("shopCategory")
      // A null shopCategory is written as an explicit JSON null, not left out, because the name is
      // always written first.
      ShopCategory.obj().nullable().toJson(writer, customScalarAdapters, value.shopCategory)
    }
  }

  /**
   * Adapter for the category page payload: metadata, two category lists, a flag and the category
   * tree.
   */
  object ShopCategory : Adapter<Android_getSalePageCategoryListWithCMSQuery.ShopCategory> {
    /**
     * Each index from 0 to 4 matches a branch in fromJson; for example, selectName returning 3
     * means the current key is isCuratorable.
     */
    val RESPONSE_NAMES = listOf(
      "categoryMetaData",
      "breadcrumbs",
      "subCategoryTags",
      "isCuratorable",
      "tree",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_getSalePageCategoryListWithCMSQuery.ShopCategory {
      // Every local starts null and every model field is nullable, so none of the five keys is
      // required; a key that repeats in the input overwrites the earlier value, because each
      // branch only reassigns.
      var categoryMetaData: Android_getSalePageCategoryListWithCMSQuery.CategoryMetaData? = null
      var breadcrumbs: List<Android_getSalePageCategoryListWithCMSQuery.Breadcrumb?>? = null
      var subCategoryTags: List<Android_getSalePageCategoryListWithCMSQuery.SubCategoryTag?>? = null
      var isCuratorable: Boolean? = null
      var tree: Android_getSalePageCategoryListWithCMSQuery.Tree? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> categoryMetaData = CategoryMetaData.obj().nullable().fromJson(reader, customScalarAdapters)
          // The wrapper chain reads an array that may be null and whose elements may each be null;
          // for example, [null, {"categoryId": 5}] gives a two-element list whose first entry is
          // null and whose second is a Breadcrumb with categoryId 5 and its other two fields null.
          1 -> breadcrumbs = Breadcrumb.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          2 -> subCategoryTags = SubCategoryTag.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          // Uses the nullable scalar adapter, so a JSON null for isCuratorable is accepted and
          // kept as null rather than failing.
          3 -> isCuratorable = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // Passes the tree object to Tree, which starts the fixed chain of nested category
          // adapters.
          4 -> tree = Tree.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Android_getSalePageCategoryListWithCMSQuery.ShopCategory(
        categoryMetaData = categoryMetaData,
        breadcrumbs = breadcrumbs,
        subCategoryTags = subCategoryTags,
        isCuratorable = isCuratorable,
        tree = tree
      )
    }

    /**
     * Writes the five keys in the same order as RESPONSE_NAMES, each one present even when its
     * value is null, so this output read back through fromJson gives the same field values.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: Android_getSalePageCategoryListWithCMSQuery.ShopCategory) {
      writer.name("categoryMetaData")
      CategoryMetaData.obj().nullable().toJson(writer, customScalarAdapters, value.categoryMetaData)

      writer.name("breadcrumbs")
      // Must use the same wrapper chain as the read for this key; otherwise the written output
      // would not parse back into the same shape.
      Breadcrumb.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.breadcrumbs)

      writer.name("subCategoryTags")
      SubCategoryTag.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.subCategoryTags)

      writer.name("isCuratorable")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isCuratorable)

      writer.name("tree")
      Tree.obj().nullable().toJson(writer, customScalarAdapters, value.tree)
    }
  }

  /**
   * Adapter for one breadcrumb entry; all three fields are optional, so, unlike CategoryModule, a
   * missing key never raises an error.
   */
  object Breadcrumb : Adapter<Android_getSalePageCategoryListWithCMSQuery.Breadcrumb> {
    val RESPONSE_NAMES = listOf(
      "categoryId",
      "categoryName",
      "categoryLevel",
    )

    /**
     * Example: {"categoryName": "Shoes", "categoryLevel": 2} takes branches 1 and 2 and leaves
     * categoryId null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_getSalePageCategoryListWithCMSQuery.Breadcrumb {
      var categoryId: Int? = null
      var categoryName: String? = null
      var categoryLevel: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> categoryId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> categoryName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> categoryLevel = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Android_getSalePageCategoryListWithCMSQuery.Breadcrumb(
        categoryId = categoryId,
        categoryName = categoryName,
        categoryLevel = categoryLevel
      )
    }

    /**
     * Writes three scalar pairs, and a null value is written as JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: Android_getSalePageCategoryListWithCMSQuery.Breadcrumb) {
      writer.name("categoryId")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.categoryId)

      writer.name("categoryName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.categoryName)

      writer.name("categoryLevel")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.categoryLevel)
    }
  }

  /**
   * Reads the same three keys as Breadcrumb with the same logic but builds the separate
   * SubCategoryTag model, so a change to one shape has to be made to the other as well.
   */
  object SubCategoryTag : Adapter<Android_getSalePageCategoryListWithCMSQuery.SubCategoryTag> {
    val RESPONSE_NAMES = listOf(
      "categoryId",
      "categoryName",
      "categoryLevel",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_getSalePageCategoryListWithCMSQuery.SubCategoryTag {
      var categoryId: Int? = null
      var categoryName: String? = null
      var categoryLevel: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // categoryId and categoryLevel go through the nullable Int adapter, so a null value in
          // the input becomes a Kotlin null.
          0 -> categoryId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> categoryName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> categoryLevel = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Android_getSalePageCategoryListWithCMSQuery.SubCategoryTag(
        categoryId = categoryId,
        categoryName = categoryName,
        categoryLevel = categoryLevel
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: Android_getSalePageCategoryListWithCMSQuery.SubCategoryTag) {
      writer.name("categoryId")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.categoryId)

      writer.name("categoryName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.categoryName)

      writer.name("categoryLevel")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.categoryLevel)
    }
  }

  /**
   * Adapter wrapping the list of content modules attached to the category.
   */
  object CategoryMetaData : Adapter<Android_getSalePageCategoryListWithCMSQuery.CategoryMetaData> {
    val RESPONSE_NAMES = listOf(
      "categoryModules",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_getSalePageCategoryListWithCMSQuery.CategoryMetaData {
      var categoryModules: List<Android_getSalePageCategoryListWithCMSQuery.CategoryModule?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // An absent or null categoryModules leaves the list null, while an empty array gives an
          // empty list, so callers can tell the two apart.
          0 -> categoryModules = CategoryModule.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Android_getSalePageCategoryListWithCMSQuery.CategoryMetaData(
        categoryModules = categoryModules
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: Android_getSalePageCategoryListWithCMSQuery.CategoryMetaData) {
      writer.name("categoryModules")
      // A null list is written as JSON null, and each null element inside a list is written as
      // null at its position.
      CategoryModule.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.categoryModules)
    }
  }

  /**
   * Adapter for one module entry, the only object in this set that has required fields.
   */
  object CategoryModule : Adapter<Android_getSalePageCategoryListWithCMSQuery.CategoryModule> {
    val RESPONSE_NAMES = listOf(
      "moduleIndex",
      "moduleType",
      "isShowOnMobile",
      "displayRowNumber",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_getSalePageCategoryListWithCMSQuery.CategoryModule {
      // The three required values are still held in nullable locals because keys may arrive in any
      // order; they are checked only after the loop has seen the whole object.
      var moduleIndex: Int? = null
      var moduleType: String? = null
      var isShowOnMobile: Boolean? = null
      var displayRowNumber: Int? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The non-null Int adapter is used here, so an explicit JSON null for moduleIndex is not
          // accepted as a value.
          0 -> moduleIndex = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> moduleType = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> isShowOnMobile = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // displayRowNumber is optional and may be absent or null without an error.
          3 -> displayRowNumber = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Required fields fail with a missing-field error when absent from the response
      return Android_getSalePageCategoryListWithCMSQuery.CategoryModule(
        moduleIndex = moduleIndex ?: missingField(reader, "moduleIndex"),
        moduleType = moduleType ?: missingField(reader, "moduleType"),
        isShowOnMobile = isShowOnMobile ?: missingField(reader, "isShowOnMobile"),
        displayRowNumber = displayRowNumber
      )
    }

    /**
     * Writes the required values through the non-null adapters, which the model's non-null types
     * permit; displayRowNumber may still be written as JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: Android_getSalePageCategoryListWithCMSQuery.CategoryModule) {
      writer.name("moduleIndex")
      IntAdapter.toJson(writer, customScalarAdapters, value.moduleIndex)

      writer.name("moduleType")
      StringAdapter.toJson(writer, customScalarAdapters, value.moduleType)

      writer.name("isShowOnMobile")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isShowOnMobile)

      writer.name("displayRowNumber")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.displayRowNumber)
    }
  }

  /**
   * Adapter for the root node of the category tree; each level below has its own adapter and model
   * type, ChildCategory through ChildCategory4, and none of them recurses, so the depth that can
   * be read is fixed.
   */
  object Tree : Adapter<Android_getSalePageCategoryListWithCMSQuery.Tree> {
    val RESPONSE_NAMES = listOf(
      "id",
      "sort",
      "name",
      "childCategories",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_getSalePageCategoryListWithCMSQuery.Tree {
      var id: Int? = null
      var sort: Int? = null
      var name: String? = null
      var childCategories: List<Android_getSalePageCategoryListWithCMSQuery.ChildCategory?>? = null
      // The loop@ label names the loop that break targets; it leaves the same loop an unlabeled
      // break would.
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> sort = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Passes each child to ChildCategory, the next level down.
          3 -> childCategories = ChildCategory.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Missing keys give a node with null id, sort, name or children; nothing here rejects an
      // empty node.
      return Android_getSalePageCategoryListWithCMSQuery.Tree(
        id = id,
        sort = sort,
        name = name,
        childCategories = childCategories
      )
    }

    /**
     * Writes id, sort and name, then descends through the child adapters, so serialising a deep
     * tree goes through each level's adapter in turn.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: Android_getSalePageCategoryListWithCMSQuery.Tree) {
      writer.name("id")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("sort")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.sort)

      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("childCategories")
      ChildCategory.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.childCategories)
    }
  }

  /**
   * Second level of the tree; it has the same four keys as Tree, but its children are read with
   * ChildCategory1.
   */
  object ChildCategory : Adapter<Android_getSalePageCategoryListWithCMSQuery.ChildCategory> {
    val RESPONSE_NAMES = listOf(
      "id",
      "sort",
      "name",
      "childCategories",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_getSalePageCategoryListWithCMSQuery.ChildCategory {
      var id: Int? = null
      var sort: Int? = null
      var name: String? = null
      var childCategories: List<Android_getSalePageCategoryListWithCMSQuery.ChildCategory1?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> sort = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // A null child entry stays as a null element in the list, just as at every other level.
          3 -> childCategories = ChildCategory1.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Android_getSalePageCategoryListWithCMSQuery.ChildCategory(
        id = id,
        sort = sort,
        name = name,
        childCategories = childCategories
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: Android_getSalePageCategoryListWithCMSQuery.ChildCategory) {
      writer.name("id")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("sort")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.sort)

      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("childCategories")
      ChildCategory1.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.childCategories)
    }
  }

  /**
   * Third level; its children go to ChildCategory2.
   */
  object ChildCategory1 : Adapter<Android_getSalePageCategoryListWithCMSQuery.ChildCategory1> {
    val RESPONSE_NAMES = listOf(
      "id",
      "sort",
      "name",
      "childCategories",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_getSalePageCategoryListWithCMSQuery.ChildCategory1 {
      var id: Int? = null
      var sort: Int? = null
      var name: String? = null
      var childCategories: List<Android_getSalePageCategoryListWithCMSQuery.ChildCategory2?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> sort = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Uses the same chain as the upper levels (a nullable list of nullable objects), so the
          // tree keeps one shape down to the leaves.
          3 -> childCategories = ChildCategory2.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Android_getSalePageCategoryListWithCMSQuery.ChildCategory1(
        id = id,
        sort = sort,
        name = name,
        childCategories = childCategories
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: Android_getSalePageCategoryListWithCMSQuery.ChildCategory1) {
      writer.name("id")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("sort")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.sort)

      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("childCategories")
      ChildCategory2.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.childCategories)
    }
  }

  /**
   * Fourth level; its children go to ChildCategory3.
   */
  object ChildCategory2 : Adapter<Android_getSalePageCategoryListWithCMSQuery.ChildCategory2> {
    val RESPONSE_NAMES = listOf(
      "id",
      "sort",
      "name",
      "childCategories",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_getSalePageCategoryListWithCMSQuery.ChildCategory2 {
      var id: Int? = null
      var sort: Int? = null
      var name: String? = null
      var childCategories: List<Android_getSalePageCategoryListWithCMSQuery.ChildCategory3?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> sort = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> childCategories = ChildCategory3.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Android_getSalePageCategoryListWithCMSQuery.ChildCategory2(
        id = id,
        sort = sort,
        name = name,
        childCategories = childCategories
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: Android_getSalePageCategoryListWithCMSQuery.ChildCategory2) {
      writer.name("id")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("sort")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.sort)

      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("childCategories")
      ChildCategory3.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.childCategories)
    }
  }

  /**
   * Fifth level; its children go to ChildCategory4, the last level that has an adapter.
   */
  object ChildCategory3 : Adapter<Android_getSalePageCategoryListWithCMSQuery.ChildCategory3> {
    val RESPONSE_NAMES = listOf(
      "id",
      "sort",
      "name",
      "childCategories",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_getSalePageCategoryListWithCMSQuery.ChildCategory3 {
      var id: Int? = null
      var sort: Int? = null
      var name: String? = null
      var childCategories: List<Android_getSalePageCategoryListWithCMSQuery.ChildCategory4?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> sort = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> childCategories = ChildCategory4.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Android_getSalePageCategoryListWithCMSQuery.ChildCategory3(
        id = id,
        sort = sort,
        name = name,
        childCategories = childCategories
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: Android_getSalePageCategoryListWithCMSQuery.ChildCategory3) {
      writer.name("id")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("sort")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.sort)

      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("childCategories")
      ChildCategory4.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.childCategories)
    }
  }

  /**
   * Sixth and deepest level: childCategories is neither in RESPONSE_NAMES nor in the model, so,
   * counting Tree, these adapters can hold at most six levels of categories.
   */
  object ChildCategory4 : Adapter<Android_getSalePageCategoryListWithCMSQuery.ChildCategory4> {
    val RESPONSE_NAMES = listOf(
      "id",
      "sort",
      "name",
    )

    /**
     * With no childCategories branch, this method reads only the three scalar fields and returns a
     * leaf node.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_getSalePageCategoryListWithCMSQuery.ChildCategory4 {
      var id: Int? = null
      var sort: Int? = null
      var name: String? = null
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> sort = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return Android_getSalePageCategoryListWithCMSQuery.ChildCategory4(
        id = id,
        sort = sort,
        name = name
      )
    }

    /**
     * Writes only the three scalars, so a serialised leaf has no childCategories key at all,
     * unlike the upper levels, which always write that key.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: Android_getSalePageCategoryListWithCMSQuery.ChildCategory4) {
      writer.name("id")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("sort")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.sort)

      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }
}
