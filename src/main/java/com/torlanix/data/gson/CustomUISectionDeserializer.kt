/*
 * Gson deserializer that reads sectionBaseInfo.sectionType from a section's JSON object and hands
 * the whole element back to the context as the concrete data class for that type. The three bar
 * icon types share one class, while search bar, shop logo and top bar image each have their own.
 * Missing fields or unlisted types give null instead of a wrapper.
 */
package com.torlanix.data.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.torlanix.data.model.customui.screen.page.section.CustomUIBarIconData
import com.torlanix.data.model.customui.screen.page.section.CustomUISearchBarData
import com.torlanix.data.model.customui.screen.page.section.CustomUISectionWrapper
import com.torlanix.data.model.customui.screen.page.section.CustomUIShopLogoData
import com.torlanix.data.model.customui.screen.page.section.CustomUITopBarImageData
import com.torlanix.data.model.customui.type.CustomUISectionType
import java.lang.reflect.Type

class CustomUISectionDeserializer : JsonDeserializer<CustomUISectionWrapper> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): CustomUISectionWrapper? {
        // The safe calls cover only absent values; asJsonObject on an element that is not a JSON
        // object throws rather than yielding null.
        json
            ?.asJsonObject
            ?.get("sectionBaseInfo")
            ?.asJsonObject
            ?.get("sectionType")
            ?.asString
            ?.let {
                // This return leaves deserialize itself, so the final return null runs only when
                // the lookup chain ends in null.
                return when (it) {
                    CustomUISectionType.TopBarIcon.value,
                    CustomUISectionType.SideBarIcon.value,
                    CustomUISectionType.BottomBarIcon.value -> {
                        context?.deserialize(json, CustomUIBarIconData::class.java)
                    }

                    CustomUISectionType.SearchBar.value -> {
                        context?.deserialize(json, CustomUISearchBarData::class.java)
                    }

                    CustomUISectionType.ShopLogo.value -> {
                        context?.deserialize(json, CustomUIShopLogoData::class.java)
                    }

                    CustomUISectionType.TopBarImage.value -> {
                        context?.deserialize(json, CustomUITopBarImageData::class.java)
                    }

                    else -> {
                        // A sectionType outside the listed values is dropped as null.
                        null
                    }
                }
            }

        return null
    }
}
