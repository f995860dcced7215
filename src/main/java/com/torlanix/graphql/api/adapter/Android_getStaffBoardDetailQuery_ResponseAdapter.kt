/*
 * Converts the JSON response of the staff board detail query into nested Kotlin model objects, and
 * writes those objects back out as JSON, with one adapter object per response type. Data is the
 * entry point. Its work field leads to Work, which carries images, a content list and products.
 * Its boardModule field descends through BoardModule, BoardContent, Board and WorkContent to a
 * list of Work1 entries plus a Paging block. Each fromJson reads the keys of a JSON object that is
 * already open into local variables and builds the model once the keys run out; the obj() wrapper
 * opens and closes the object around it, while nullable() and list() add JSON null and array
 * handling. Every field is optional except the three Paging integers, and their absence stops the
 * whole read with an error.
 */
package com.torlanix.graphql.api.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.torlanix.graphql.api.Android_getStaffBoardDetailQuery
import com.torlanix.graphql.api.type.BoardWorkContentType
import com.torlanix.graphql.api.type.adapter.BoardWorkContentType_ResponseAdapter
import java.io.IOException

/**
 * Silences the name-shadowing and unused-lambda-parameter warnings for every adapter nested in
 * this object.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
object Android_getStaffBoardDetailQuery_ResponseAdapter {
  /**
   * Root adapter for the response data: two top-level fields, each a nullable nested object
   * handled by its own adapter below.
   */
  object Data : Adapter<Android_getStaffBoardDetailQuery.Data> {
    /**
     * The position of each name in this list is the index selectName returns and the when branches
     * match on, so the list and the branches must be reordered together; for example, the key
     * "boardModule" yields 1 and lands in branch 1.
     */
    val RESPONSE_NAMES = listOf("work", "boardModule")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_getStaffBoardDetailQuery.Data {
      var work: Android_getStaffBoardDetailQuery.Work? = null
      var boardModule: Android_getStaffBoardDetailQuery.BoardModule? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() opens the nested JSON object before Work.fromJson reads its keys and closes it
          // afterwards; nullable() turns a JSON null into null without calling Work at all.
          0 -> work = Work.obj().nullable().fromJson(reader, customScalarAdapters)
          1 -> boardModule = BoardModule.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return Android_getStaffBoardDetailQuery.Data(
        work = work,
        boardModule = boardModule
      )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Android_getStaffBoardDetailQuery.Data) {
      writer.name("work")
      Work.obj().nullable().toJson(writer, customScalarAdapters, value.work)
      writer.name("boardModule")
      BoardModule.obj().nullable().toJson(writer, customScalarAdapters, value.boardModule)
    }
  }

  /**
   * Adapter for the top-level work record: four plain strings, an image set, a content list, a
   * video flag and index, and a product list.
   */
  object Work : Adapter<Android_getStaffBoardDetailQuery.Work> {
    /**
     * Nine names mapped to indices 0 through 8; "products" is index 8 and reaches the last branch.
     */
    val RESPONSE_NAMES = listOf("primaryTitle", "primaryId", "secondaryTitle", "information", "resizedMainImages", "contents", "hasVideoContent", "videoContentIndex", "products")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_getStaffBoardDetailQuery.Work {
      var primaryTitle: String? = null
      var primaryId: String? = null
      var secondaryTitle: String? = null
      var information: String? = null
      var resizedMainImages: Android_getStaffBoardDetailQuery.ResizedMainImages? = null
      var contents: List<Android_getStaffBoardDetailQuery.Content?>? = null
      var hasVideoContent: Boolean? = null
      var videoContentIndex: Int? = null
      var products: List<Android_getStaffBoardDetailQuery.Product?>? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> primaryTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> primaryId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> secondaryTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> information = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The image set is a single nested object, not a list, unlike the per-entry images
          // inside contents.
          4 -> resizedMainImages = ResizedMainImages.obj().nullable().fromJson(reader, customScalarAdapters)
          // Both the list and its entries are nullable: "contents": null gives a null list, while
          // [ {...}, null ] gives a two-element list whose second entry is null. Content.fromJson
          // runs once for each non-null element, in array order.
          5 -> contents = Content.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          6 -> hasVideoContent = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // Read independently of contents; nothing here checks that the index falls inside the
          // contents list or that hasVideoContent agrees with it.
          7 -> videoContentIndex = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // Same list wrapping as contents, with each non-null element read through Product and
          // then its nested Info.
          8 -> products = Product.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return Android_getStaffBoardDetailQuery.Work(
        primaryTitle = primaryTitle,
        primaryId = primaryId,
        secondaryTitle = secondaryTitle,
        information = information,
        resizedMainImages = resizedMainImages,
        contents = contents,
        hasVideoContent = hasVideoContent,
        videoContentIndex = videoContentIndex,
        products = products
      )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Android_getStaffBoardDetailQuery.Work) {
      writer.name("primaryTitle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.primaryTitle)
      writer.name("primaryId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.primaryId)
      writer.name("secondaryTitle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.secondaryTitle)
      writer.name("information")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.information)
      writer.name("resizedMainImages")
      ResizedMainImages.obj().nullable().toJson(writer, customScalarAdapters, value.resizedMainImages)
      writer.name("contents")
      // The chain must match the one on the reading side exactly; dropping a nullable() here would
      // make a null list or null entry impossible to write.
      Content.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.contents)
      writer.name("hasVideoContent")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hasVideoContent)
      writer.name("videoContentIndex")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.videoContentIndex)
      writer.name("products")
      Product.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.products)
    }
  }

  /**
   * Adapter for the four image variants of the top-level work, all plain nullable strings.
   * ResizeImage and ResizeImage1 read the same keys but target distinct model types, so each keeps
   * its own adapter.
   */
  object ResizedMainImages : Adapter<Android_getStaffBoardDetailQuery.ResizedMainImages> {
    /**
     * Indices 0 to 3 follow this order; "origin" is 3.
     */
    val RESPONSE_NAMES = listOf("s", "m", "l", "origin")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_getStaffBoardDetailQuery.ResizedMainImages {
      var s: String? = null
      var m: String? = null
      var l: String? = null
      var origin: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> s = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> m = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> l = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> origin = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return Android_getStaffBoardDetailQuery.ResizedMainImages(
        s = s,
        m = m,
        l = l,
        origin = origin
      )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Android_getStaffBoardDetailQuery.ResizedMainImages) {
      writer.name("s")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.s)
      writer.name("m")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.m)
      writer.name("l")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.l)
      writer.name("origin")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.origin)
    }
  }

  /**
   * Adapter for one element of Work.contents: an optional image, an optional video and an optional
   * content type. Nothing here requires exactly one of image or video to be set.
   */
  object Content : Adapter<Android_getStaffBoardDetailQuery.Content> {
    /**
     * "contentType" at index 2 is the only key here without an equivalent in Content1.
     */
    val RESPONSE_NAMES = listOf("resizeImage", "video", "contentType")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_getStaffBoardDetailQuery.Content {
      var resizeImage: Android_getStaffBoardDetailQuery.ResizeImage? = null
      var video: Android_getStaffBoardDetailQuery.Video? = null
      var contentType: BoardWorkContentType? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> resizeImage = ResizeImage.obj().nullable().fromJson(reader, customScalarAdapters)
          1 -> video = Video.obj().nullable().fromJson(reader, customScalarAdapters)
          // The type adapter is applied without obj(), so it reads the value directly at the
          // reader's position; nullable() maps a JSON null to a null contentType before that
          // adapter is called.
          2 -> contentType = BoardWorkContentType_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return Android_getStaffBoardDetailQuery.Content(
        resizeImage = resizeImage,
        video = video,
        contentType = contentType
      )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Android_getStaffBoardDetailQuery.Content) {
      writer.name("resizeImage")
      ResizeImage.obj().nullable().toJson(writer, customScalarAdapters, value.resizeImage)
      writer.name("video")
      Video.obj().nullable().toJson(writer, customScalarAdapters, value.video)
      writer.name("contentType")
      // Must stay paired with the reading side so that a content type written here reads back
      // through the same adapter.
      BoardWorkContentType_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.contentType)
    }
  }

  /**
   * Adapter for the image attached to a single Content entry, with the same four size keys as
   * ResizedMainImages.
   */
  object ResizeImage : Adapter<Android_getStaffBoardDetailQuery.ResizeImage> {
    val RESPONSE_NAMES = listOf("s", "m", "l", "origin")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_getStaffBoardDetailQuery.ResizeImage {
      var s: String? = null
      var m: String? = null
      var l: String? = null
      var origin: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> s = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> m = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> l = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> origin = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return Android_getStaffBoardDetailQuery.ResizeImage(
        s = s,
        m = m,
        l = l,
        origin = origin
      )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Android_getStaffBoardDetailQuery.ResizeImage) {
      writer.name("s")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.s)
      writer.name("m")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.m)
      writer.name("l")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.l)
      writer.name("origin")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.origin)
    }
  }

  /**
   * Adapter for the video attached to a Content entry; its only field is a nullable url string.
   */
  object Video : Adapter<Android_getStaffBoardDetailQuery.Video> {
    val RESPONSE_NAMES = listOf("url")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_getStaffBoardDetailQuery.Video {
      var url: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return Android_getStaffBoardDetailQuery.Video(
        url = url
      )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Android_getStaffBoardDetailQuery.Video) {
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Adapter for one element of Work.products, which wraps a single nested info object.
   */
  object Product : Adapter<Android_getStaffBoardDetailQuery.Product> {
    val RESPONSE_NAMES = listOf("info")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_getStaffBoardDetailQuery.Product {
      var info: Android_getStaffBoardDetailQuery.Info? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> info = Info.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return Android_getStaffBoardDetailQuery.Product(
        info = info
      )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Android_getStaffBoardDetailQuery.Product) {
      writer.name("info")
      Info.obj().nullable().toJson(writer, customScalarAdapters, value.info)
    }
  }

  /**
   * Adapter for the product details: names and labels, two prices, two integer ids, two
   * availability flags and an action type string.
   */
  object Info : Adapter<Android_getStaffBoardDetailQuery.Info> {
    /**
     * Twelve names mapped to indices 0 through 11; for example "isSoldOut" is 9 and
     * "soldOutActionType" is 11.
     */
    val RESPONSE_NAMES = listOf("name", "labelName", "skuTitle", "skuText", "suggestPrice", "imageUrl", "price", "skuId", "salePageId", "isSoldOut", "isComingSoon", "soldOutActionType")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_getStaffBoardDetailQuery.Info {
      var name: String? = null
      var labelName: String? = null
      var skuTitle: String? = null
      var skuText: String? = null
      var suggestPrice: Double? = null
      var imageUrl: String? = null
      var price: Double? = null
      var skuId: Int? = null
      var salePageId: Int? = null
      var isSoldOut: Boolean? = null
      var isComingSoon: Boolean? = null
      var soldOutActionType: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> labelName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> skuTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> skuText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Prices are read as Double, so a whole-number JSON value such as 100 becomes 100.0 in
          // the model.
          4 -> suggestPrice = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          5 -> imageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> price = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          // skuId and salePageId are read as Int, unlike the string ids used by the work records.
          7 -> skuId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          8 -> salePageId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // The two availability flags are read separately, and nothing here prevents both from
          // being true at once.
          9 -> isSoldOut = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          10 -> isComingSoon = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // The action type is kept as a raw string rather than mapped to an enum.
          11 -> soldOutActionType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return Android_getStaffBoardDetailQuery.Info(
        name = name,
        labelName = labelName,
        skuTitle = skuTitle,
        skuText = skuText,
        suggestPrice = suggestPrice,
        imageUrl = imageUrl,
        price = price,
        skuId = skuId,
        salePageId = salePageId,
        isSoldOut = isSoldOut,
        isComingSoon = isComingSoon,
        soldOutActionType = soldOutActionType
      )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Android_getStaffBoardDetailQuery.Info) {
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("labelName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.labelName)
      writer.name("skuTitle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.skuTitle)
      writer.name("skuText")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.skuText)
      writer.name("suggestPrice")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.suggestPrice)
      writer.name("imageUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageUrl)
      writer.name("price")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.price)
      writer.name("skuId")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.skuId)
      writer.name("salePageId")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.salePageId)
      writer.name("isSoldOut")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isSoldOut)
      writer.name("isComingSoon")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isComingSoon)
      writer.name("soldOutActionType")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.soldOutActionType)
    }
  }

  /**
   * Adapter for the first step down the board branch; it holds one nullable boardContent object.
   */
  object BoardModule : Adapter<Android_getStaffBoardDetailQuery.BoardModule> {
    val RESPONSE_NAMES = listOf("boardContent")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_getStaffBoardDetailQuery.BoardModule {
      var boardContent: Android_getStaffBoardDetailQuery.BoardContent? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> boardContent = BoardContent.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return Android_getStaffBoardDetailQuery.BoardModule(
        boardContent = boardContent
      )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Android_getStaffBoardDetailQuery.BoardModule) {
      writer.name("boardContent")
      BoardContent.obj().nullable().toJson(writer, customScalarAdapters, value.boardContent)
    }
  }

  /**
   * Adapter holding the list of boards.
   */
  object BoardContent : Adapter<Android_getStaffBoardDetailQuery.BoardContent> {
    val RESPONSE_NAMES = listOf("boards")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_getStaffBoardDetailQuery.BoardContent {
      var boards: List<Android_getStaffBoardDetailQuery.Board?>? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // An empty array gives an empty list, while JSON null gives a null list; null entries
          // inside the array are kept as null elements rather than dropped.
          0 -> boards = Board.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return Android_getStaffBoardDetailQuery.BoardContent(
        boards = boards
      )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Android_getStaffBoardDetailQuery.BoardContent) {
      writer.name("boards")
      Board.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.boards)
    }
  }

  /**
   * Adapter for one board entry, which contains only its workContent object.
   */
  object Board : Adapter<Android_getStaffBoardDetailQuery.Board> {
    val RESPONSE_NAMES = listOf("workContent")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_getStaffBoardDetailQuery.Board {
      var workContent: Android_getStaffBoardDetailQuery.WorkContent? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> workContent = WorkContent.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return Android_getStaffBoardDetailQuery.Board(
        workContent = workContent
      )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Android_getStaffBoardDetailQuery.Board) {
      writer.name("workContent")
      WorkContent.obj().nullable().toJson(writer, customScalarAdapters, value.workContent)
    }
  }

  /**
   * Adapter for one page of board works together with its paging block.
   */
  object WorkContent : Adapter<Android_getStaffBoardDetailQuery.WorkContent> {
    val RESPONSE_NAMES = listOf("works", "paging")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_getStaffBoardDetailQuery.WorkContent {
      // Elements use the Work1 type and not Work, because board works carry a different set of
      // fields from the top-level work.
      var works: List<Android_getStaffBoardDetailQuery.Work1?>? = null
      var paging: Android_getStaffBoardDetailQuery.Paging? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> works = Work1.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          // When the paging object is present, all three of its integers must be present too, or
          // the read throws; when paging itself is null, that check is never reached.
          1 -> paging = Paging.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return Android_getStaffBoardDetailQuery.WorkContent(
        works = works,
        paging = paging
      )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Android_getStaffBoardDetailQuery.WorkContent) {
      writer.name("works")
      Work1.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.works)
      writer.name("paging")
      Paging.obj().nullable().toJson(writer, customScalarAdapters, value.paging)
    }
  }

  /**
   * Adapter for the paging counters, the only required values in this response.
   */
  object Paging : Adapter<Android_getStaffBoardDetailQuery.Paging> {
    /**
     * Indices: "next" is 0, "length" is 1 and "totalLength" is 2.
     */
    val RESPONSE_NAMES = listOf("next", "length", "totalLength")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_getStaffBoardDetailQuery.Paging {
      var next: Int? = null
      var length: Int? = null
      var totalLength: Int? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // IntAdapter has no nullable() wrapper, so a JSON null here fails instead of becoming
          // null.
          0 -> next = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> length = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> totalLength = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // All three paging fields are required
      return Android_getStaffBoardDetailQuery.Paging(
        next = next ?: missingField(reader, "next"),
        length = length ?: missingField(reader, "length"),
        totalLength = totalLength ?: missingField(reader, "totalLength")
      )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Android_getStaffBoardDetailQuery.Paging) {
      writer.name("next")
      IntAdapter.toJson(writer, customScalarAdapters, value.next)
      writer.name("length")
      IntAdapter.toJson(writer, customScalarAdapters, value.length)
      writer.name("totalLength")
      IntAdapter.toJson(writer, customScalarAdapters, value.totalLength)
    }
  }

  /**
   * Adapter for one work entry inside a board page. Compared with Work it adds workId and
   * secondaryId, and it has no image set or product list.
   */
  object Work1 : Adapter<Android_getStaffBoardDetailQuery.Work1> {
    /**
     * Nine names mapped to indices 0 through 8; the order differs from Work's list, so the indices
     * of the shared keys differ too (for example "primaryId" is 1 here but 1 in Work only by
     * coincidence, and "primaryTitle" is 2 here but 0 there).
     */
    val RESPONSE_NAMES = listOf("workId", "primaryId", "primaryTitle", "secondaryId", "secondaryTitle", "information", "contents", "hasVideoContent", "videoContentIndex")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_getStaffBoardDetailQuery.Work1 {
      var workId: String? = null
      var primaryId: String? = null
      var primaryTitle: String? = null
      var secondaryId: String? = null
      var secondaryTitle: String? = null
      var information: String? = null
      var contents: List<Android_getStaffBoardDetailQuery.Content1?>? = null
      var hasVideoContent: Boolean? = null
      var videoContentIndex: Int? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> workId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> primaryId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> primaryTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> secondaryId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> secondaryTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> information = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Elements use Content1, which has no content type, unlike the Content elements of the
          // top-level work.
          6 -> contents = Content1.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          7 -> hasVideoContent = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // As with Work, the video index is not checked against the contents list.
          8 -> videoContentIndex = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return Android_getStaffBoardDetailQuery.Work1(
        workId = workId,
        primaryId = primaryId,
        primaryTitle = primaryTitle,
        secondaryId = secondaryId,
        secondaryTitle = secondaryTitle,
        information = information,
        contents = contents,
        hasVideoContent = hasVideoContent,
        videoContentIndex = videoContentIndex
      )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Android_getStaffBoardDetailQuery.Work1) {
      writer.name("workId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.workId)
      writer.name("primaryId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.primaryId)
      writer.name("primaryTitle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.primaryTitle)
      writer.name("secondaryId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.secondaryId)
      writer.name("secondaryTitle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.secondaryTitle)
      writer.name("information")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.information)
      writer.name("contents")
      Content1.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.contents)
      writer.name("hasVideoContent")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hasVideoContent)
      writer.name("videoContentIndex")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.videoContentIndex)
    }
  }

  /**
   * Adapter for one content entry of a board work: an optional image and an optional video, with
   * no type field.
   */
  object Content1 : Adapter<Android_getStaffBoardDetailQuery.Content1> {
    val RESPONSE_NAMES = listOf("resizeImage", "video")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_getStaffBoardDetailQuery.Content1 {
      var resizeImage: Android_getStaffBoardDetailQuery.ResizeImage1? = null
      var video: Android_getStaffBoardDetailQuery.Video1? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> resizeImage = ResizeImage1.obj().nullable().fromJson(reader, customScalarAdapters)
          1 -> video = Video1.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return Android_getStaffBoardDetailQuery.Content1(
        resizeImage = resizeImage,
        video = video
      )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Android_getStaffBoardDetailQuery.Content1) {
      writer.name("resizeImage")
      ResizeImage1.obj().nullable().toJson(writer, customScalarAdapters, value.resizeImage)
      writer.name("video")
      Video1.obj().nullable().toJson(writer, customScalarAdapters, value.video)
    }
  }

  /**
   * Adapter for a board content image, with the same four size keys as the other two image
   * adapters but its own model type.
   */
  object ResizeImage1 : Adapter<Android_getStaffBoardDetailQuery.ResizeImage1> {
    val RESPONSE_NAMES = listOf("s", "m", "l", "origin")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_getStaffBoardDetailQuery.ResizeImage1 {
      var s: String? = null
      var m: String? = null
      var l: String? = null
      var origin: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> s = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> m = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> l = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> origin = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return Android_getStaffBoardDetailQuery.ResizeImage1(
        s = s,
        m = m,
        l = l,
        origin = origin
      )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Android_getStaffBoardDetailQuery.ResizeImage1) {
      writer.name("s")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.s)
      writer.name("m")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.m)
      writer.name("l")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.l)
      writer.name("origin")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.origin)
    }
  }

  /**
   * Adapter for a board content video, holding a single nullable url.
   */
  object Video1 : Adapter<Android_getStaffBoardDetailQuery.Video1> {
    val RESPONSE_NAMES = listOf("url")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_getStaffBoardDetailQuery.Video1 {
      var url: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return Android_getStaffBoardDetailQuery.Video1(
        url = url
      )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Android_getStaffBoardDetailQuery.Video1) {
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }
}
