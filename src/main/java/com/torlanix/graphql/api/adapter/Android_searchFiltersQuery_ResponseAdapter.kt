/*
 * Converts the JSON response of a search-filters GraphQL query to and from the
 * Android_searchFiltersQuery model classes, with one adapter object per nested model type. Reading
 * starts at Data, which passes the "search" object to Search. Search fans out to Category, which
 * holds a list of category trees, and to PayTypeAndShippingType. Each category level hands its
 * children to the next adapter down, and the nesting stops at ChildCategory4. Adapters whose model
 * carries a fragment first read their own fields, then rewind the reader to the start of the same
 * object so the fragment adapter can read it again; this only works because their callers wrap
 * them in obj(true). Writing mirrors reading: each toJson emits its named fields, and the obj,
 * list and nullable wrappers open the nested objects and arrays.
 */
package com.torlanix.graphql.api.adapter

import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.torlanix.graphql.api.Android_searchFiltersQuery
import com.torlanix.graphql.api.fragment.PayTypeAndShippingTypeListResponse
import com.torlanix.graphql.api.fragment.PayTypeAndShippingTypeListResponseImpl_ResponseAdapter
import com.torlanix.graphql.api.fragment.SearchCategory
import com.torlanix.graphql.api.fragment.SearchCategoryImpl_ResponseAdapter

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
object Android_searchFiltersQuery_ResponseAdapter {
  /**
   * Top-level adapter. "search" is the only field it knows and, unlike every other field here, it
   * is nullable, so an absent key and a JSON null both produce Data(search = null) instead of an
   * error.
   */
  object Data : Adapter<Android_searchFiltersQuery.Data> {
    /**
     * Each name's position in this list is the index selectName returns, and the when branches
     * below match on those positions. Reordering a list like this one without renumbering its
     * branches would send a field to the wrong adapter.
     */
    val RESPONSE_NAMES = listOf<String>(
        "search"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_searchFiltersQuery.Data {
      var search: Android_searchFiltersQuery.Search? = null
      // selectName consumes the next field name and skips the values of names not in
      // RESPONSE_NAMES. It returns -1 once the object has no more fields, which falls into else
      // and ends the loop, so fields may arrive in any order.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(false) reads the nested object straight from the stream, which is enough because
          // Search never calls rewind.
          0 -> search = Search.obj(false).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Android_searchFiltersQuery.Data(
        search = search
      )
    }

    /**
     * Writes only the field name and its value; the enclosing object is opened and closed by the
     * caller of this adapter.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Android_searchFiltersQuery.Data) {
      writer.name("search")
      Search.obj(false).nullable().toJson(writer, customScalarAdapters, value.search)
    }
  }

  /**
   * Both fields are required, so an absent category or payTypeAndShippingType fails the whole
   * parse.
   */
  object Search : Adapter<Android_searchFiltersQuery.Search> {
    val RESPONSE_NAMES = listOf<String>(
        "category",
        "payTypeAndShippingType"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_searchFiltersQuery.Search {
      var category: Android_searchFiltersQuery.Category? = null
      var payTypeAndShippingType: Android_searchFiltersQuery.PayTypeAndShippingType? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Category never rewinds, so it is read unbuffered.
          0 -> category = Category.obj(false).fromJson(reader, customScalarAdapters)
          // PayTypeAndShippingType rewinds to re-read its object for the fragment, so it is
          // wrapped in obj(true), which buffers that object; switching to obj(false) would leave
          // its rewind without a buffer to return to.
          1 -> payTypeAndShippingType = PayTypeAndShippingType.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // missingField has the return type Nothing and throws, so after these two checks both locals
      // are smart-cast to non-null for the constructor below.
      if (category == null) {
        missingField(reader, "category")
      }

      if (payTypeAndShippingType == null) {
        missingField(reader, "payTypeAndShippingType")
      }

      return Android_searchFiltersQuery.Search(
          category = category,
          payTypeAndShippingType = payTypeAndShippingType
      )
    }

    /**
     * Fields are always written in the fixed order category, then payTypeAndShippingType, whatever
     * order they were read in.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Android_searchFiltersQuery.Search) {
      writer.name("category")
      Category.obj(false).toJson(writer, customScalarAdapters, value.category)
      writer.name("payTypeAndShippingType")
      PayTypeAndShippingType.obj(true).toJson(writer, customScalarAdapters, value.payTypeAndShippingType)
    }
  }

  /**
   * Pairs the list of top-level category trees with totalSize; both are required. The code never
   * compares totalSize with the number of entries in categories.
   */
  object Category : Adapter<Android_searchFiltersQuery.Category> {
    val RESPONSE_NAMES = listOf<String>(
        "categories",
        "totalSize"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_searchFiltersQuery.Category {
      var categories: List<Android_searchFiltersQuery.Category1>? = null
      var totalSize: Int? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Each element is buffered by obj(true) because Category1 rewinds, and neither the list
          // nor its elements are wrapped in nullable(). For example, [ {...}, {...} ] gives a
          // two-element list, and [] gives an empty list, which still passes the null check below.
          0 -> categories = Category1.obj(true).list().fromJson(reader, customScalarAdapters)
          // IntAdapter here is the non-null Int adapter, unlike the nullable() wrapper around
          // Search above.
          1 -> totalSize = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      if (categories == null) {
        missingField(reader, "categories")
      }

      if (totalSize == null) {
        missingField(reader, "totalSize")
      }

      return Android_searchFiltersQuery.Category(
          categories = categories,
          totalSize = totalSize
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Android_searchFiltersQuery.Category) {
      writer.name("categories")
      Category1.obj(true).list().toJson(writer, customScalarAdapters, value.categories)
      writer.name("totalSize")
      IntAdapter.toJson(writer, customScalarAdapters, value.totalSize)
    }
  }

  /**
   * First level of a category tree. It holds __typename, its children, and the SearchCategory
   * fragment, which is read from the same JSON object.
   */
  object Category1 : Adapter<Android_searchFiltersQuery.Category1> {
    val RESPONSE_NAMES = listOf<String>(
        "__typename",
        "childCategories"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_searchFiltersQuery.Category1 {
      var __typename: String? = null
      var childCategories: List<Android_searchFiltersQuery.ChildCategory>? = null
      // Stays null through the loop and is filled only after the rewind below.
      var searchCategory: SearchCategory? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> childCategories = ChildCategory.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // rewind returns the reader to the start of this same object, so the fragment adapter sees
      // every field again, including __typename and childCategories that the loop already
      // consumed. It depends on the caller having buffered the object with obj(true).
      reader.rewind()
      // The fragment adapter reads its own set of fields, and its result is kept whole in
      // searchCategory rather than merged into the fields above.
      searchCategory = SearchCategoryImpl_ResponseAdapter.SearchCategory.fromJson(reader, customScalarAdapters)

      // These checks run only after the fragment has been read, so an error raised by the fragment
      // adapter surfaces before a missing __typename or childCategories is reported.
      if (__typename == null) {
        missingField(reader, "__typename")
      }

      if (childCategories == null) {
        missingField(reader, "childCategories")
      }

      return Android_searchFiltersQuery.Category1(
          __typename = __typename,
          childCategories = childCategories,
          searchCategory = searchCategory
      )
    }

    /**
     * __typename and childCategories are written by name. The fragment adapter then appends its
     * own fields to the same object without a name, so they sit flat beside the others, as in the
     * response JSON.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Android_searchFiltersQuery.Category1) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("childCategories")
      ChildCategory.obj(true).list().toJson(writer, customScalarAdapters, value.childCategories)
      SearchCategoryImpl_ResponseAdapter.SearchCategory.toJson(writer, customScalarAdapters, value.searchCategory)
    }
  }

  /**
   * Second level of the tree, with the same shape and the same read order as Category1. Its
   * children are read by ChildCategory1, one level deeper.
   */
  object ChildCategory : Adapter<Android_searchFiltersQuery.ChildCategory> {
    val RESPONSE_NAMES = listOf<String>(
        "__typename",
        "childCategories"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_searchFiltersQuery.ChildCategory {
      var __typename: String? = null
      var childCategories: List<Android_searchFiltersQuery.ChildCategory1>? = null
      var searchCategory: SearchCategory? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // Wrapping ChildCategory1 in obj(true) is what lets each child rewind for its own
          // fragment in turn.
          1 -> childCategories = ChildCategory1.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      searchCategory = SearchCategoryImpl_ResponseAdapter.SearchCategory.fromJson(reader, customScalarAdapters)

      if (__typename == null) {
        missingField(reader, "__typename")
      }

      if (childCategories == null) {
        missingField(reader, "childCategories")
      }

      return Android_searchFiltersQuery.ChildCategory(
          __typename = __typename,
          childCategories = childCategories,
          searchCategory = searchCategory
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Android_searchFiltersQuery.ChildCategory) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("childCategories")
      ChildCategory1.obj(true).list().toJson(writer, customScalarAdapters, value.childCategories)
      SearchCategoryImpl_ResponseAdapter.SearchCategory.toJson(writer, customScalarAdapters, value.searchCategory)
    }
  }

  /**
   * Third level of the tree; it repeats the Category1 pattern and hands its children to
   * ChildCategory2.
   */
  object ChildCategory1 : Adapter<Android_searchFiltersQuery.ChildCategory1> {
    val RESPONSE_NAMES = listOf<String>(
        "__typename",
        "childCategories"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_searchFiltersQuery.ChildCategory1 {
      var __typename: String? = null
      var childCategories: List<Android_searchFiltersQuery.ChildCategory2>? = null
      var searchCategory: SearchCategory? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> childCategories = ChildCategory2.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      searchCategory = SearchCategoryImpl_ResponseAdapter.SearchCategory.fromJson(reader, customScalarAdapters)

      if (__typename == null) {
        missingField(reader, "__typename")
      }

      if (childCategories == null) {
        missingField(reader, "childCategories")
      }

      return Android_searchFiltersQuery.ChildCategory1(
          __typename = __typename,
          childCategories = childCategories,
          searchCategory = searchCategory
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Android_searchFiltersQuery.ChildCategory1) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("childCategories")
      ChildCategory2.obj(true).list().toJson(writer, customScalarAdapters, value.childCategories)
      SearchCategoryImpl_ResponseAdapter.SearchCategory.toJson(writer, customScalarAdapters, value.searchCategory)
    }
  }

  /**
   * Fourth level of the tree; it repeats the same pattern and hands its children to
   * ChildCategory3.
   */
  object ChildCategory2 : Adapter<Android_searchFiltersQuery.ChildCategory2> {
    val RESPONSE_NAMES = listOf<String>(
        "__typename",
        "childCategories"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_searchFiltersQuery.ChildCategory2 {
      var __typename: String? = null
      var childCategories: List<Android_searchFiltersQuery.ChildCategory3>? = null
      var searchCategory: SearchCategory? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> childCategories = ChildCategory3.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      searchCategory = SearchCategoryImpl_ResponseAdapter.SearchCategory.fromJson(reader, customScalarAdapters)

      if (__typename == null) {
        missingField(reader, "__typename")
      }

      if (childCategories == null) {
        missingField(reader, "childCategories")
      }

      return Android_searchFiltersQuery.ChildCategory2(
          __typename = __typename,
          childCategories = childCategories,
          searchCategory = searchCategory
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Android_searchFiltersQuery.ChildCategory2) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("childCategories")
      ChildCategory3.obj(true).list().toJson(writer, customScalarAdapters, value.childCategories)
      SearchCategoryImpl_ResponseAdapter.SearchCategory.toJson(writer, customScalarAdapters, value.searchCategory)
    }
  }

  /**
   * Fifth level of the tree. Its children are read by ChildCategory4, the last level.
   */
  object ChildCategory3 : Adapter<Android_searchFiltersQuery.ChildCategory3> {
    val RESPONSE_NAMES = listOf<String>(
        "__typename",
        "childCategories"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_searchFiltersQuery.ChildCategory3 {
      var __typename: String? = null
      var childCategories: List<Android_searchFiltersQuery.ChildCategory4>? = null
      var searchCategory: SearchCategory? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> childCategories = ChildCategory4.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      searchCategory = SearchCategoryImpl_ResponseAdapter.SearchCategory.fromJson(reader, customScalarAdapters)

      if (__typename == null) {
        missingField(reader, "__typename")
      }

      if (childCategories == null) {
        missingField(reader, "childCategories")
      }

      return Android_searchFiltersQuery.ChildCategory3(
          __typename = __typename,
          childCategories = childCategories,
          searchCategory = searchCategory
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Android_searchFiltersQuery.ChildCategory3) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("childCategories")
      ChildCategory4.obj(true).list().toJson(writer, customScalarAdapters, value.childCategories)
      SearchCategoryImpl_ResponseAdapter.SearchCategory.toJson(writer, customScalarAdapters, value.searchCategory)
    }
  }

  /**
   * Sixth and deepest level: RESPONSE_NAMES has no "childCategories", so the loop skips any such
   * key at this depth. A full tree therefore runs Category1 > ChildCategory > ChildCategory1 >
   * ChildCategory2 > ChildCategory3 > ChildCategory4, which is six levels.
   */
  object ChildCategory4 : Adapter<Android_searchFiltersQuery.ChildCategory4> {
    val RESPONSE_NAMES = listOf<String>(
        "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_searchFiltersQuery.ChildCategory4 {
      var __typename: String? = null
      var searchCategory: SearchCategory? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      searchCategory = SearchCategoryImpl_ResponseAdapter.SearchCategory.fromJson(reader, customScalarAdapters)

      // Only __typename is checked; the fragment result is passed to the constructor as the
      // fragment adapter returned it.
      if (__typename == null) {
        missingField(reader, "__typename")
      }

      return Android_searchFiltersQuery.ChildCategory4(
          __typename = __typename,
          searchCategory = searchCategory
      )
    }

    /**
     * No childCategories field is written, matching what fromJson reads at this depth.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Android_searchFiltersQuery.ChildCategory4) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      SearchCategoryImpl_ResponseAdapter.SearchCategory.toJson(writer, customScalarAdapters, value.searchCategory)
    }
  }

  /**
   * Holds only __typename plus the PayTypeAndShippingTypeListResponse fragment, both taken from
   * the same JSON object.
   */
  object PayTypeAndShippingType : Adapter<Android_searchFiltersQuery.PayTypeAndShippingType> {
    val RESPONSE_NAMES = listOf<String>(
        "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_searchFiltersQuery.PayTypeAndShippingType {
      var __typename: String? = null
      var payTypeAndShippingTypeListResponse: PayTypeAndShippingTypeListResponse? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The caller wraps this adapter in obj(true), so rewind can return to the start of this
      // object. The fragment adapter then reads it again from the beginning, including __typename.
      reader.rewind()
      payTypeAndShippingTypeListResponse = PayTypeAndShippingTypeListResponseImpl_ResponseAdapter.PayTypeAndShippingTypeListResponse.fromJson(reader, customScalarAdapters)

      // Runs after the fragment read, so an error raised by the fragment adapter surfaces first.
      // The fragment result itself is not null-checked.
      if (__typename == null) {
        missingField(reader, "__typename")
      }

      return Android_searchFiltersQuery.PayTypeAndShippingType(
          __typename = __typename,
          payTypeAndShippingTypeListResponse = payTypeAndShippingTypeListResponse
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Android_searchFiltersQuery.PayTypeAndShippingType) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment adapter appends its own fields after __typename in the same object, with no
      // field name of its own.
      PayTypeAndShippingTypeListResponseImpl_ResponseAdapter.PayTypeAndShippingTypeListResponse.toJson(writer, customScalarAdapters, value.payTypeAndShippingTypeListResponse)
    }
  }
}
