/*
 * Turns one JSON object into a PromoModuleEntity. It reads four nullable string fields through
 * safeGet, three groups of prefixed keys through parseEntries, and one boolean flag. Missing or
 * JSON null plain fields become null instead of failing.
 */
package com.dranotix.tickets.newarchitecture.promomodules.network.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.dranotix.tickets.newarchitecture.promomodules.data.model.PromoModuleEntity

import java.lang.reflect.Type

class PromoModuleEntityDeserializer : JsonDeserializer<PromoModuleEntity> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext,
    ): PromoModuleEntity {
        // Throws if the element is not a JSON object.
        val jsonObject = json.asJsonObject

        // Arguments are positional, so their order must match the PromoModuleEntity constructor.
        // openInExternalBrowser is false when it is absent or JSON null.
        return PromoModuleEntity(
            safeGet(jsonObject, "promoName"),
            safeGet(jsonObject, "eventID"),
            safeGet(jsonObject, "venueID"),
            safeGet(jsonObject, "attractionID"),
            parseEntries(jsonObject, "imageURL") { key, value ->
                PromoModuleEntity.ImageUrl(key, value)
            },
            parseEntries(jsonObject, "buttonTitle") { key, value ->
                PromoModuleEntity.ButtonTitle(key, value)
            },
            parseEntries(jsonObject, "promoURL") { key, value ->
                PromoModuleEntity.PromoUrl(key, value)
            },
            jsonObject.get("openInExternalBrowser")?.takeIf { it !is JsonNull }?.asBoolean ?: false,
        )
    }

    /**
     * Generic parsing utility for prefixed entries.
     */
    private inline fun <T> parseEntries(
        jsonObject: JsonObject,
        prefix: String,
        create: (String?, String) -> T?,
    ): List<T> {
        // For prefix imageURL, the key imageURL-en gives key en and a bare imageURL gives a null
        // key, and both keep their string value. Results follow the object's entry order.
        return jsonObject.entrySet()
            .filter { it.key.startsWith(prefix) }
            .mapNotNull { entry ->
                val key = entry.key.takeIf { it.startsWith("$prefix-") }?.substringAfter("$prefix-")

                // asString throws for a JSON null, array or object value, so one such matching
                // entry aborts parsing of the whole entity.
                val value = entry.value.asString
                create(key, value)
            }
    }

    /**
     * Safely retrieves a JSON element as a string.
     */
    private fun safeGet(
        obj: JsonObject,
        key: String,
    ): String? {
        // takeIf yields null when the key is missing or holds JSON null, which short-circuits the
        // rest of the chain.
        return (obj.takeIf { it.has(key) && it.get(key) !is JsonNull })?.get(key)?.asString
    }
}
