/*
 * Apollo query for one shop category. It fetches the category's CMS modules, breadcrumbs,
 * sub-category tags, curator flag and category tree. The constructor fields are the query's
 * variables, written by the variables adapter. The response adapter parses the answer into nested
 * data classes that mirror the document's selection: one class per depth of the tree, with the
 * last level carrying no children.
 */
package com.torlanix.graphql.api

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.torlanix.graphql.api.adapter.Android_getSalePageCategoryListWithCMSQuery_ResponseAdapter
import com.torlanix.graphql.api.adapter.Android_getSalePageCategoryListWithCMSQuery_VariablesAdapter
import com.torlanix.graphql.api.selections.Android_getSalePageCategoryListWithCMSQuerySelections
import com.torlanix.graphql.api.type.ShopCategory

data class Android_getSalePageCategoryListWithCMSQuery(
  val shopId: Int,
  val serviceType: Optional<String?> = Optional.Absent,
  val locationId: Optional<Int?> = Optional.Absent,
  val categoryId: Int,
  val shoudLoadCategoryInfo: Boolean
) : Query<Android_getSalePageCategoryListWithCMSQuery.Data> {

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // withDefaultValues is passed straight to the variables adapter.
    Android_getSalePageCategoryListWithCMSQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  /**
   * Parses the whole response into Data through the matching response adapter.
   */
  override fun adapter(): Adapter<Data> = Android_getSalePageCategoryListWithCMSQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.torlanix.graphql.api.type.Query.type
  )
      .selections(selections = Android_getSalePageCategoryListWithCMSQuerySelections.__root)
      .build()

  /**
   * shopCategory is null when the server returns no category.
   */
  data class Data(
    val shopCategory: Android_getSalePageCategoryListWithCMSQuery.ShopCategory?
  ) : Query.Data
  /**
   * Each list and each of its elements may be null, so callers check both, as well as every scalar
   * here.
   */
  data class ShopCategory(
    val categoryMetaData: Android_getSalePageCategoryListWithCMSQuery.CategoryMetaData?,
    val breadcrumbs: List<Android_getSalePageCategoryListWithCMSQuery.Breadcrumb?>?,
    val subCategoryTags: List<Android_getSalePageCategoryListWithCMSQuery.SubCategoryTag?>?,
    val isCuratorable: Boolean?,
    val tree: Android_getSalePageCategoryListWithCMSQuery.Tree?
  )
  /**
   * Breadcrumb and SubCategoryTag have the same fields but are separate types because they come
   * from separate selections.
   */
  data class Breadcrumb(
    val categoryId: Int?,
    val categoryName: String?,
    val categoryLevel: Int?
  )
  data class SubCategoryTag(
    val categoryId: Int?,
    val categoryName: String?,
    val categoryLevel: Int?
  )
  data class CategoryMetaData(
    val categoryModules: List<Android_getSalePageCategoryListWithCMSQuery.CategoryModule?>?
  )
  /**
   * Only displayRowNumber may be null in a module; index, type and the mobile flag are always
   * present.
   */
  data class CategoryModule(
    val moduleIndex: Int,
    val moduleType: String,
    val isShowOnMobile: Boolean,
    val displayRowNumber: Int?
  )
  /**
   * The root node of the requested category tree.
   */
  data class Tree(
    val id: Int?,
    val sort: Int?,
    val name: String?,
    val childCategories: List<Android_getSalePageCategoryListWithCMSQuery.ChildCategory?>?
  )
  data class ChildCategory(
    val id: Int?,
    val sort: Int?,
    val name: String?,
    val childCategories: List<Android_getSalePageCategoryListWithCMSQuery.ChildCategory1?>?
  )
  /**
   * Each nesting depth gets its own class, because each is its own selection in the document.
   */
  data class ChildCategory1(
    val id: Int?,
    val sort: Int?,
    val name: String?,
    val childCategories: List<Android_getSalePageCategoryListWithCMSQuery.ChildCategory2?>?
  )
  data class ChildCategory2(
    val id: Int?,
    val sort: Int?,
    val name: String?,
    val childCategories: List<Android_getSalePageCategoryListWithCMSQuery.ChildCategory3?>?
  )
  data class ChildCategory3(
    val id: Int?,
    val sort: Int?,
    val name: String?,
    val childCategories: List<Android_getSalePageCategoryListWithCMSQuery.ChildCategory4?>?
  )
  /**
   * The deepest level fetched, with no childCategories, so categories below the root's fifth level
   * of children are not returned.
   */
  data class ChildCategory4(
    val id: Int?,
    val sort: Int?,
    val name: String?
  )

  companion object {
    // The fixed operation id that id() reports.
    const val OPERATION_ID: String = "4312490ee8460960f705367d4eab3ea10a448c690325cd50924172040ac152ba"

    // The childCategories nesting here runs to the same depth as Tree through ChildCategory4.
    // Changing the depth in one place without the other leaves the classes out of step with the
    // selection.
    val OPERATION_DOCUMENT: String
      get() = "query android_getSalePageCategoryListWithCMS(${"$"}shopId: Int!, ${"$"}serviceType: String, ${"$"}locationId: Int, ${"$"}categoryId: Int!, ${"$"}shoudLoadCategoryInfo: Boolean!) { shopCategory(shopId: ${"$"}shopId, serviceType: ${"$"}serviceType, locationId: ${"$"}locationId, categoryId: ${"$"}categoryId, shoudLoadCategoryInfo: ${"$"}shoudLoadCategoryInfo) { categoryMetaData { categoryModules { moduleIndex moduleType isShowOnMobile displayRowNumber } } breadcrumbs { categoryId categoryName categoryLevel } subCategoryTags { categoryId categoryName categoryLevel } isCuratorable tree { id sort name childCategories { id sort name childCategories { id sort name childCategories { id sort name childCategories { id sort name childCategories { id sort name } } } } } } } }"

    const val OPERATION_NAME: String = "android_getSalePageCategoryListWithCMS"
  }
}
