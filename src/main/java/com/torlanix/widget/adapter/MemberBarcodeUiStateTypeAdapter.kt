/*
 * Converts BarcodeWidgetUiState to and from a Gson JsonObject so a widget's state can be stored as
 * text. serialize writes a "type" tag naming the case, and for Success also the code and the
 * picture; deserialize switches on that tag and rebuilds the case. The other three cases carry the
 * tag only.
 */
package com.torlanix.widget.adapter

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.torlanix.widget.Barcode
import com.torlanix.widget.BarcodeWidgetUiState
import java.io.ByteArrayOutputStream
import java.lang.reflect.Type

/**
 * Writes a widget state as JSON with its kind; a barcode keeps its text and its picture as
 * base64 PNG. An unknown kind reads as Loading.
 */
object MemberBarcodeUiStateTypeAdapter : JsonSerializer<BarcodeWidgetUiState>, JsonDeserializer<BarcodeWidgetUiState> {

    /**
     * The tag values written in serialize must match the strings deserialize checks; renaming one
     * side turns stored states into Loading.
     */
    private const val TYPE = "type"
    private const val CODE = "code"
    private const val IMAGE = "image"

    override fun serialize(src: BarcodeWidgetUiState, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
        JsonObject().apply {
            when (src) {
                BarcodeWidgetUiState.Loading -> addProperty(TYPE, "Loading")
                BarcodeWidgetUiState.NotLoggedIn -> addProperty(TYPE, "NotLoggedIn")
                BarcodeWidgetUiState.NoBarcode -> addProperty(TYPE, "NoBarcode")
                is BarcodeWidgetUiState.Success -> {
                    addProperty(TYPE, "Success")
                    addProperty(CODE, src.barcode.code)
                    // PNG is lossless and ignores the quality argument, so the barcode's bars come
                    // back pixel for pixel after a round trip.
                    val png = ByteArrayOutputStream().also { src.barcode.image.compress(Bitmap.CompressFormat.PNG, 100, it) }
                    // NO_WRAP keeps the base64 on one line; deserialize decodes with the same
                    // flag.
                    addProperty(IMAGE, Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP))
                }
            }
        }

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): BarcodeWidgetUiState {
        val obj = json.asJsonObject
        // A missing "type" gives null and, like "Loading" or any unknown tag, falls to the else
        // branch.
        return when (obj.get(TYPE)?.asString) {
            "NotLoggedIn" -> BarcodeWidgetUiState.NotLoggedIn
            "NoBarcode" -> BarcodeWidgetUiState.NoBarcode
            "Success" -> {
                // Only Success reads image and code; if either key is absent, get returns null and
                // asString throws, so a Success is always written with both.
                val bytes = Base64.decode(obj.get(IMAGE).asString, Base64.NO_WRAP)
                val image = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                BarcodeWidgetUiState.Success(Barcode(obj.get(CODE).asString, image))
            }
            else -> BarcodeWidgetUiState.Loading
        }
    }
}
