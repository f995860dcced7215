/*
 * Describes, as Apollo compiled selections, the field tree requested by a sale-page query:
 * salePage takes three operation variables, and its mainInfo object gathers prices, images, tags,
 * SKU data, shipping and payment options, gifts and grouping. Each private list is the selection
 * set of one nested object type, attached to its parent field through selections(), and no field
 * is marked notNull, so every value may come back null. Lists are declared leaf-first, so each
 * parent's initializer refers only to lists already built, ending with __salePage and the public
 * __root.
 */
package com.torlanix.graphql.api.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.torlanix.graphql.api.type.DisplayTagGroup
import com.torlanix.graphql.api.type.DisplayTagKey
import com.torlanix.graphql.api.type.ExtraInfo
import com.torlanix.graphql.api.type.GraphQLBoolean
import com.torlanix.graphql.api.type.GraphQLFloat
import com.torlanix.graphql.api.type.GraphQLInt
import com.torlanix.graphql.api.type.GraphQLString
import com.torlanix.graphql.api.type.MainImageVideo
import com.torlanix.graphql.api.type.PayProfileType
import com.torlanix.graphql.api.type.PicUrl
import com.torlanix.graphql.api.type.PointsPayPair
import com.torlanix.graphql.api.type.Query
import com.torlanix.graphql.api.type.SKUData
import com.torlanix.graphql.api.type.SKUProperty
import com.torlanix.graphql.api.type.SKUPropertySet
import com.torlanix.graphql.api.type.SalePageGift
import com.torlanix.graphql.api.type.SalePageGroupData
import com.torlanix.graphql.api.type.SalePageGroupIconStyle
import com.torlanix.graphql.api.type.SalePageGroupItem
import com.torlanix.graphql.api.type.SalePageImage
import com.torlanix.graphql.api.type.SalePageMainInfoData
import com.torlanix.graphql.api.type.SalePageMajor
import com.torlanix.graphql.api.type.SalePageModule
import com.torlanix.graphql.api.type.SalePageShippingType
import com.torlanix.graphql.api.type.TimeStamp

/**
 * Kotlin initializes these object properties in textual order on first access, so moving a parent
 * list above a child it references would hand it an uninitialized child; new child lists belong
 * above the first list that uses them.
 */
public object Android_salePageQuerySelections {
  /**
   * Items of mainInfo.imageList; here picUrl is a plain String, unlike the picUrl under
   * display-tag keys, which is a PicUrl object read with __picUrl1.
   */
  private val __imageList: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "picUrl",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "type",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "skuPropertyNameSet",
      type = GraphQLString.type
    )
    .build(),
  )

  /**
   * Selection for the PicUrl object under display-tag keys; of that object only ratioOneToOne is
   * requested.
   */
  private val __picUrl1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "ratioOneToOne",
      type = GraphQLString.type
    )
    .build(),
  )

  /**
   * Each display-tag key carries a String id, its picture as a PicUrl object, and a startTime and
   * endTime given as TimeStamp values.
   */
  private val __keys: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "picUrl",
      type = PicUrl.type
    )
    .selections(__picUrl1)
    .build(),
    CompiledField.Builder(
      name = "startTime",
      type = TimeStamp.type
    )
    .build(),
    CompiledField.Builder(
      name = "endTime",
      type = TimeStamp.type
    )
    .build(),
  )

  /**
   * One group of display tags: the group string plus its list of keys, each key read with __keys.
   */
  private val __displayTags: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "group",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "keys",
      type = DisplayTagKey.type.list()
    )
    .selections(__keys)
    .build(),
  )

  /**
   * Only videoUrl is requested from mainImageVideo.
   */
  private val __mainImageVideo: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "videoUrl",
      type = GraphQLString.type
    )
    .build(),
  )

  /**
   * Entries of mainInfo.skuPropertySetList; ids, onceQty and cartonQty are Int, price and
   * suggestPrice are Float, isShow is a Boolean, and propertySet and propertyNameSet are Strings.
   */
  private val __skuPropertySetList: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "goodsSKUId",
      type = GraphQLInt.type
    )
    .build(),
    CompiledField.Builder(
      name = "propertySet",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "saleProductSKUId",
      type = GraphQLInt.type
    )
    .build(),
    CompiledField.Builder(
      name = "onceQty",
      type = GraphQLInt.type
    )
    .build(),
    CompiledField.Builder(
      name = "propertyNameSet",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "isShow",
      type = GraphQLBoolean.type
    )
    .build(),
    CompiledField.Builder(
      name = "price",
      type = GraphQLFloat.type
    )
    .build(),
    CompiledField.Builder(
      name = "suggestPrice",
      type = GraphQLFloat.type
    )
    .build(),
    CompiledField.Builder(
      name = "cartonQty",
      type = GraphQLInt.type
    )
    .build(),
  )

  /**
   * Each pair links a pointsPayId to a Float pairsPrice and an Int pairsPoints, all three
   * nullable.
   */
  private val __pointsPayPairsList: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "pointsPayId",
      type = GraphQLInt.type
    )
    .build(),
    CompiledField.Builder(
      name = "pairsPrice",
      type = GraphQLFloat.type
    )
    .build(),
    CompiledField.Builder(
      name = "pairsPoints",
      type = GraphQLInt.type
    )
    .build(),
  )

  /**
   * Properties of one SKU entry; propertySet and propertyNameSet are requested here and again per
   * entry of skuPropertySetList, as Strings in both places.
   */
  private val __propertyList: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "propertySet",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "propertyNameSet",
      type = GraphQLString.type
    )
    .build(),
  )

  /**
   * One SKU entry within a major item: its title, its property list read with __propertyList, and
   * displayPropertyName.
   */
  private val __skuList: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "propertyList",
      type = SKUProperty.type.list()
    )
    .selections(__propertyList)
    .build(),
    CompiledField.Builder(
      name = "displayPropertyName",
      type = GraphQLString.type
    )
    .build(),
  )

  /**
   * Items of mainInfo.majorList; shippingDate and shippingEndDate are TimeStamp values, while
   * shippingWaitingDays is a String and pickupPeriodDays and shippingTypeDef are Int, so each
   * arrives in its own scalar form.
   */
  private val __majorList: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "skuList",
      type = SKUData.type.list()
    )
    .selections(__skuList)
    .build(),
    CompiledField.Builder(
      name = "shippingTypeDef",
      type = GraphQLInt.type
    )
    .build(),
    CompiledField.Builder(
      name = "shippingDate",
      type = TimeStamp.type
    )
    .build(),
    CompiledField.Builder(
      name = "shippingWaitingDays",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "shippingEndDate",
      type = TimeStamp.type
    )
    .build(),
    CompiledField.Builder(
      name = "orderFrequencySelectionDesc",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "pickupPeriodDays",
      type = GraphQLInt.type
    )
    .build(),
    CompiledField.Builder(
      name = "productTypeDef",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "virtualProductDisplayTypeDef",
      type = GraphQLString.type
    )
    .build(),
  )

  /**
   * Gift entries of the page; here salePageId and sellingQty are Int and picUrl is a plain String.
   */
  private val __salePageGiftList: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "salePageId",
      type = GraphQLInt.type
    )
    .build(),
    CompiledField.Builder(
      name = "picUrl",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "sellingQty",
      type = GraphQLInt.type
    )
    .build(),
  )

  /**
   * Only customIconUrl is requested from a payment profile's extraInfo.
   */
  private val __extraInfo: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "customIconUrl",
      type = GraphQLString.type
    )
    .build(),
  )

  /**
   * limitedBanks is a list of Strings and takes no selections because its items are scalars, while
   * extraInfo is an object and therefore needs __extraInfo.
   */
  private val __payProfileTypeList: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "limitedBanks",
      type = GraphQLString.type.list()
    )
    .build(),
    CompiledField.Builder(
      name = "displayString",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "payProfileTypeDef",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "declaration",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "extraInfo",
      type = ExtraInfo.type
    )
    .selections(__extraInfo)
    .build(),
  )

  /**
   * Shipping options: an Int id plus three String fields for the profile type, display text and
   * fee type.
   */
  private val __shippingTypeList: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLInt.type
    )
    .build(),
    CompiledField.Builder(
      name = "shippingProfileTypeDef",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "displayString",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "feeTypeDef",
      type = GraphQLString.type
    )
    .build(),
  )

  /**
   * Items of a sale-page group, each an Int salePageId with a title and URL string.
   */
  private val __groupItems: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "salePageId",
      type = GraphQLInt.type
    )
    .build(),
    CompiledField.Builder(
      name = "itemTitle",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "itemUrl",
      type = GraphQLString.type
    )
    .build(),
  )

  /**
   * groupIconStyle is built without selections, so the schema returns it as a leaf value;
   * groupItems is an object list read with __groupItems.
   */
  private val __salePageGroup: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "groupTitle",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "groupIconStyle",
      type = SalePageGroupIconStyle.type
    )
    .build(),
    CompiledField.Builder(
      name = "groupItems",
      type = SalePageGroupItem.type.list()
    )
    .selections(__groupItems)
    .build(),
  )

  /**
   * Main selection of the page. Scalars and scalar lists such as saleProductSKUIdList and
   * payProfileTypeDefList take no selections, while every object or object-list field is paired
   * with a child list declared above it; prices, including the min and max variants, are Float and
   * sellingStartDateTime is a TimeStamp.
   */
  private val __mainInfo: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLInt.type
    )
    .build(),
    CompiledField.Builder(
      name = "shopId",
      type = GraphQLInt.type
    )
    .build(),
    CompiledField.Builder(
      name = "shopName",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "shopCategoryId",
      type = GraphQLInt.type
    )
    .build(),
    CompiledField.Builder(
      name = "categoryName",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "shortDescription",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "subDescript",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "suggestPrice",
      type = GraphQLFloat.type
    )
    .build(),
    CompiledField.Builder(
      name = "price",
      type = GraphQLFloat.type
    )
    .build(),
    CompiledField.Builder(
      name = "minSuggestPrice",
      type = GraphQLFloat.type
    )
    .build(),
    CompiledField.Builder(
      name = "minPrice",
      type = GraphQLFloat.type
    )
    .build(),
    CompiledField.Builder(
      name = "maxSuggestPrice",
      type = GraphQLFloat.type
    )
    .build(),
    CompiledField.Builder(
      name = "maxPrice",
      type = GraphQLFloat.type
    )
    .build(),
    CompiledField.Builder(
      name = "sellingStartDateTime",
      type = TimeStamp.type
    )
    .build(),
    CompiledField.Builder(
      name = "imageList",
      type = SalePageImage.type.list()
    )
    .selections(__imageList)
    .build(),
    CompiledField.Builder(
      name = "displayTags",
      type = DisplayTagGroup.type.list()
    )
    .selections(__displayTags)
    .build(),
    CompiledField.Builder(
      name = "mainImageVideo",
      type = MainImageVideo.type
    )
    .selections(__mainImageVideo)
    .build(),
    CompiledField.Builder(
      name = "hasSKU",
      type = GraphQLBoolean.type
    )
    .build(),
    CompiledField.Builder(
      name = "statusDef",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "skuPropertySetList",
      type = SKUPropertySet.type.list()
    )
    .selections(__skuPropertySetList)
    .build(),
    CompiledField.Builder(
      name = "saleProductSKUIdList",
      type = GraphQLInt.type.list()
    )
    .build(),
    CompiledField.Builder(
      name = "pointsPayPairsList",
      type = PointsPayPair.type.list()
    )
    .selections(__pointsPayPairsList)
    .build(),
    CompiledField.Builder(
      name = "isShareToBuy",
      type = GraphQLBoolean.type
    )
    .build(),
    CompiledField.Builder(
      name = "majorList",
      type = SalePageMajor.type.list()
    )
    .selections(__majorList)
    .build(),
    CompiledField.Builder(
      name = "salePageGiftList",
      type = SalePageGift.type.list()
    )
    .selections(__salePageGiftList)
    .build(),
    CompiledField.Builder(
      name = "payProfileTypeDefList",
      type = GraphQLString.type.list()
    )
    .build(),
    CompiledField.Builder(
      name = "payProfileTypeList",
      type = PayProfileType.type.list()
    )
    .selections(__payProfileTypeList)
    .build(),
    CompiledField.Builder(
      name = "shippingTypeList",
      type = SalePageShippingType.type.list()
    )
    .selections(__shippingTypeList)
    .build(),
    CompiledField.Builder(
      name = "soldOutActionType",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "isComingSoon",
      type = GraphQLBoolean.type
    )
    .build(),
    CompiledField.Builder(
      name = "salePageGroup",
      type = SalePageGroupData.type
    )
    .selections(__salePageGroup)
    .build(),
    CompiledField.Builder(
      name = "isRestricted",
      type = GraphQLBoolean.type
    )
    .build(),
    CompiledField.Builder(
      name = "isSalePageBundle",
      type = GraphQLBoolean.type
    )
    .build(),
    CompiledField.Builder(
      name = "hiddenCodeOrSalePageId",
      type = GraphQLString.type
    )
    .build(),
  )

  /**
   * In this query salePage exposes only mainInfo.
   */
  private val __salePage: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "mainInfo",
      type = SalePageMainInfoData.type
    )
    .selections(__mainInfo)
    .build(),
  )

  /**
   * Entry point and the only public list; salePage receives salePageId, shopId and source, each
   * bound through its Query argument definition to the operation variable of the same name, so the
   * operation has to supply variables under exactly these names.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "salePage",
      type = SalePageModule.type
    )
    .arguments(listOf(
      CompiledArgument.Builder(Query.__salePage_salePageId)
      .value(CompiledVariable("salePageId"))
      .build(),
      CompiledArgument.Builder(Query.__salePage_shopId)
      .value(CompiledVariable("shopId"))
      .build(),
      CompiledArgument.Builder(Query.__salePage_source)
      .value(CompiledVariable("source"))
      .build()
    ))
    .selections(__salePage)
    .build(),
  )
}
