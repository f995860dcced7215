/*
 * Converts the JSON response of the sale page listing additional info query into its nested result
 * objects and back again. Data holds salePage, which holds salePageListingAdditionalInfo, whose
 * fields include a spec chart object and a list of promotion entries. Each level's adapter hands
 * the nested level to the next adapter, wrapped in obj() and nullable(). Every fromJson follows
 * one pattern: it starts each field as null, loops over selectName against RESPONSE_NAMES, and
 * builds the result after the loop ends, so fields may arrive in any order and absent ones stay
 * null. Every toJson writes the same names in a fixed order.
 */
package com.torlanix.graphql.api.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.torlanix.graphql.api.Android_salePageListingAdditionalInfoQuery

object Android_salePageListingAdditionalInfoQuery_ResponseAdapter {

  object Data : Adapter<Android_salePageListingAdditionalInfoQuery.Data> {
    /**
     * The position of each name in this list is the index selectName returns, so the when branches
     * below must follow the same order; reordering names without reordering branches would store
     * values in the wrong field.
     */
    val RESPONSE_NAMES = listOf("salePage")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_salePageListingAdditionalInfoQuery.Data {
      var salePage: Android_salePageListingAdditionalInfoQuery.SalePage? = null
      // Loops until selectName yields anything other than a listed index; a JSON object with no
      // salePage key leaves salePage null rather than failing.
      while (true) {
        when (reader.selectName(Data.RESPONSE_NAMES)) {
          // obj() reads the nested object and nullable() lets a JSON null yield null; if the key
          // appears twice, the later value replaces the earlier one.
          0 -> salePage = SalePage.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Android_salePageListingAdditionalInfoQuery.Data(
        salePage = salePage
      )
    }

    /**
     * Writes only the field name and value, with no beginObject or endObject, so the enclosing
     * braces must come from the caller.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Android_salePageListingAdditionalInfoQuery.Data) {
      writer.name("salePage")
      SalePage.obj().nullable().toJson(writer, customScalarAdapters, value.salePage)
    }
  }

  object SalePage : Adapter<Android_salePageListingAdditionalInfoQuery.SalePage> {
    val RESPONSE_NAMES = listOf("salePageListingAdditionalInfo")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_salePageListingAdditionalInfoQuery.SalePage {
      var salePageListingAdditionalInfo: Android_salePageListingAdditionalInfoQuery.SalePageListingAdditionalInfo? = null
      while (true) {
        when (reader.selectName(SalePage.RESPONSE_NAMES)) {
          // Same pattern as Data: a missing or null salePageListingAdditionalInfo key gives a
          // SalePage whose only field is null.
          0 -> salePageListingAdditionalInfo = SalePageListingAdditionalInfo.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Android_salePageListingAdditionalInfoQuery.SalePage(
        salePageListingAdditionalInfo = salePageListingAdditionalInfo
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Android_salePageListingAdditionalInfoQuery.SalePage) {
      writer.name("salePageListingAdditionalInfo")
      SalePageListingAdditionalInfo.obj().nullable().toJson(writer, customScalarAdapters, value.salePageListingAdditionalInfo)
    }
  }

  object SalePageListingAdditionalInfo : Adapter<Android_salePageListingAdditionalInfoQuery.SalePageListingAdditionalInfo> {
    val RESPONSE_NAMES = listOf("isLoyaltyPointExcluded", "specChartData", "promotionInfoList")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_salePageListingAdditionalInfoQuery.SalePageListingAdditionalInfo {
      var isLoyaltyPointExcluded: Boolean? = null
      var specChartData: Android_salePageListingAdditionalInfoQuery.SpecChartData? = null
      // Two levels of nullability: the list itself and each of its elements may be null.
      var promotionInfoList: List<Android_salePageListingAdditionalInfoQuery.PromotionInfoList?>? = null
      while (true) {
        val __name = reader.selectName(SalePageListingAdditionalInfo.RESPONSE_NAMES)
        when (__name) {
          0 -> isLoyaltyPointExcluded = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> specChartData = SpecChartData.obj().nullable().fromJson(reader, customScalarAdapters)
          // Read the adapter chain from the outside in: the outer nullable() accepts a null list,
          // list() reads the array, the inner nullable() accepts null entries and obj() reads each
          // object. For example, [{"id":1},null] gives a list of two items: a PromotionInfoList
          // with id 1 and its other fields null, followed by null.
          2 -> promotionInfoList = PromotionInfoList.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Android_salePageListingAdditionalInfoQuery.SalePageListingAdditionalInfo(
        isLoyaltyPointExcluded = isLoyaltyPointExcluded,
        specChartData = specChartData,
        promotionInfoList = promotionInfoList
      )
    }

    /**
     * Writes all three names even when their values are null, so a null field becomes an explicit
     * JSON null instead of being left out.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Android_salePageListingAdditionalInfoQuery.SalePageListingAdditionalInfo) {
      writer.name("isLoyaltyPointExcluded")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isLoyaltyPointExcluded)
      writer.name("specChartData")
      SpecChartData.obj().nullable().toJson(writer, customScalarAdapters, value.specChartData)
      writer.name("promotionInfoList")
      PromotionInfoList.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.promotionInfoList)
    }
  }

  object PromotionInfoList : Adapter<Android_salePageListingAdditionalInfoQuery.PromotionInfoList> {
    /**
     * The order of these names must stay in step with branches 0 to 3 below; id is read as an Int
     * and the other three as strings.
     */
    val RESPONSE_NAMES = listOf("id", "promotionType", "label", "memberCollectionId")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_salePageListingAdditionalInfoQuery.PromotionInfoList {
      var id: Int? = null
      var promotionType: String? = null
      var label: String? = null
      var memberCollectionId: String? = null
      while (true) {
        when (reader.selectName(PromotionInfoList.RESPONSE_NAMES)) {
          0 -> id = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> promotionType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> label = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> memberCollectionId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Entries missing keys, such as {"label":"x"}, still build a PromotionInfoList, with id,
      // promotionType and memberCollectionId null.
      return Android_salePageListingAdditionalInfoQuery.PromotionInfoList(
        id = id,
        promotionType = promotionType,
        label = label,
        memberCollectionId = memberCollectionId
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Android_salePageListingAdditionalInfoQuery.PromotionInfoList) {
      writer.name("id")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("promotionType")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.promotionType)
      writer.name("label")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.label)
      writer.name("memberCollectionId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.memberCollectionId)
    }
  }

  object SpecChartData : Adapter<Android_salePageListingAdditionalInfoQuery.SpecChartData> {
    val RESPONSE_NAMES = listOf("title", "specChartId", "specChartVersion")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_salePageListingAdditionalInfoQuery.SpecChartData {
      var title: String? = null
      var specChartId: Int? = null
      var specChartVersion: String? = null
      while (true) {
        when (reader.selectName(SpecChartData.RESPONSE_NAMES)) {
          0 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> specChartId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> specChartVersion = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Each of the three values defaults to null when its key is absent, so an empty object {}
      // yields a SpecChartData with all fields null.
      return Android_salePageListingAdditionalInfoQuery.SpecChartData(
        title = title,
        specChartId = specChartId,
        specChartVersion = specChartVersion
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Android_salePageListingAdditionalInfoQuery.SpecChartData) {
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("specChartId")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.specChartId)
      writer.name("specChartVersion")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.specChartVersion)
    }
  }
}
