/*
 * Rewrites a parsed JSON tree so that each property and its underscore-prefixed companion become
 * one value, recursing through every nested object and array. Inside an object, each child is
 * processed first and then filed under its key with any leading underscore removed. A primitive
 * goes in a "+value" slot, a list in an "array" slot, and an object adds its own child keys as
 * slots. Lists of primitives become lists of {"+value": ...} objects, so a base list and its
 * companion can be joined item by item. Slots fill in key order, so a companion's effect can
 * depend on whether it comes before or after its base key.
 */
package com.teltalio.fhir.kmm.shared.serializer

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject

object ShadowPropertyMerger {
    fun processFhirJsonRecursively(element: JsonElement): JsonElement {
        when (element) {
            is JsonObject -> {
                val buckets = mutableMapOf<String, MutableMap<String, JsonElement>>()
                for ((key, value) in element) {
                    var processed = processFhirJsonRecursively(value)
                    var baseKey = key
                    if (baseKey.startsWith("_")) {
                        baseKey = baseKey.substring(1)
                        // A companion that is a single object, arriving after its base list is
                        // stored, is wrapped as a one-item list so the array branch merges it into
                        // item 0. Example: "given": ["A"] then "_given": {"id": "x"} yields
                        // [{"id": "x", "+value": "A"}].
                        if (processed is JsonObject) {
                            if (buckets[baseKey]?.containsKey("array") == true) {
                                processed = JsonArray(listOf(processed))
                            }
                        }
                    }

                    if (!buckets.containsKey(baseKey)) {
                        buckets[baseKey] = mutableMapOf()
                    }

                    // JsonNull is a JsonPrimitive in this library, so a null value also lands in
                    // "+value". A second primitive for the same name overwrites the first.
                    if (processed is JsonPrimitive) {
                        buckets[baseKey]?.put("+value", processed)
                    } else if (processed is JsonObject) {
                        for ((objectKey, objectValue) in processed) {
                            buckets[baseKey]?.put(objectKey, objectValue)
                        }
                    } else if (processed is JsonArray) {
                        // This merges base and shadow arrays by index. Example: sizes 2 and 3 give
                        // 3 objects. The stored entry's non-null keys override the incoming one's at each
                        // index. Every item must be an object or jsonObject throws.
                        if (buckets[baseKey]?.containsKey("array") == true) {
                            val storedArray = buckets[baseKey]!!.getValue("array").jsonArray
                            val mergedItems = mutableListOf<JsonElement>()
                            val mergedSize = maxOf(processed.size, storedArray.size)

                            for (index in 0 until mergedSize) {
                                val mergedItem = mutableMapOf<String, JsonElement>()

                                if (index < processed.size) {
                                    // Incoming entries go in first so stored values win on shared
                                    // keys. Example: incoming {"+value": null} with stored
                                    // {"+value": "A"} gives "A", while incoming {"id": "x"} with
                                    // stored {"id": null} keeps "x".
                                    for ((incomingKey, incomingValue) in processed[index].jsonObject) {
                                        mergedItem[incomingKey] = incomingValue
                                    }
                                }
                                if (index < storedArray.size) {
                                    for ((storedKey, storedValue) in storedArray[index].jsonObject) {
                                        if (storedValue !is JsonNull || !mergedItem.containsKey(storedKey)) {
                                            mergedItem[storedKey] = storedValue
                                        }
                                    }
                                }
                                mergedItems.add(JsonObject(mergedItem))
                            }
                            processed = JsonArray(mergedItems)

                        } else {
                            // An earlier object for this name left an "extension" slot, and that
                            // value is set on the first list item only, replacing any extension it
                            // had. Other items pass through unchanged. An empty list stays empty,
                            // and the stored extension is then not written out.
                            if (buckets[baseKey]?.containsKey("extension") == true) {
                                val storedExtension = buckets[baseKey]!!.getValue("extension")
                                val extendedItems = mutableListOf<JsonElement>()
                                val arrSize = processed.size

                                if (arrSize > 0) {
                                    for (itemIndex in 0 until arrSize) {
                                        if (itemIndex == 0) {
                                            val firstItemWithExtension = mutableMapOf<String, JsonElement>()
                                            for ((itemKey, itemValue) in processed[0].jsonObject) {
                                                firstItemWithExtension[itemKey] = itemValue
                                            }
                                            firstItemWithExtension["extension"] = storedExtension
                                            extendedItems.add(JsonObject(firstItemWithExtension))
                                        } else {
                                            extendedItems.add(processed[itemIndex])
                                        }
                                    }
                                }
                                processed = JsonArray(extendedItems)
                            }
                        }
                        // Storing the list under "array" lets a later key with the same base name
                        // merge into it. It also makes the list the only output for that name.
                        buckets[baseKey]?.put("array", processed)
                    }
                }

                val merged = mutableMapOf<String, JsonElement>()
                // Each name collapses to one value. A stored list wins over all other slots, a
                // lone "+value" becomes the bare primitive, and anything else becomes an object of
                // its slots. Example: {"+value": "1970"} gives "1970", while {"+value": "1970",
                // "id": "b"} stays an object.
                for ((name, slots) in buckets) {
                    when {
                        slots.containsKey("array") -> {
                            merged[name] = slots.getValue("array")
                        }
                        slots.size == 1 && slots.containsKey("+value") -> {
                            merged[name] = slots.getValue("+value")
                        }
                        else -> {
                            merged[name] = JsonObject(slots)
                        }
                    }
                }
                return JsonObject(merged)
            }
            is JsonArray -> {
                val items = mutableListOf<JsonElement>()
                for (item in element) {
                    val processedItem = processFhirJsonRecursively(item)
                    // Primitive items, nulls included, are wrapped so a list of scalars becomes a
                    // list of objects that the by-index merge can read with jsonObject.
                    if (processedItem is JsonPrimitive) {
                        items.add(
                            JsonObject(
                                mapOf("+value" to processedItem)
                            )
                        )
                    } else {
                        items.add(processedItem)
                    }
                }
                return JsonArray(items)
            }
            is JsonPrimitive -> {
                return element
            }
            is JsonNull -> {
                return JsonNull
            }
        }
    }
}
