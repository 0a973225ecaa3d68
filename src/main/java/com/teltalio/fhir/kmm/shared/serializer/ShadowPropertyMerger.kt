package com.teltalio.fhir.kmm.shared.serializer

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject

object ShadowPropertyMerger {
    /**
     * Rewrites FHIR JSON so that each "_name" shadow entry is merged into the entry for "name". A
     * primitive becomes {"+value": v} and its shadow's keys land beside it. Example:
     * {"a":1,"_a":{"id":"x"}} gives {"a":{"+value":1,"id":"x"}}.
     */
    fun processFhirJsonRecursively(_element: JsonElement): JsonElement {
        when (_element) {
            is JsonObject -> {
                // Buckets are keyed by the name without "_". Slots are "+value" for a primitive,
                // "array" for a list, and the object's own keys otherwise.
                val resultKV = mutableMapOf<String, MutableMap<String, JsonElement>>()
                for ((audObjKey, audObjVal) in _element) {
                    var principalArt = processFhirJsonRecursively(audObjVal)
                    var audAkt = audObjKey
                    if (audAkt.startsWith("_")) {
                        audAkt = audAkt.substring(1)
                        // A shadow object is wrapped in a list only if the base array was already
                        // read, so that it merges with element 0. Order in the source therefore
                        // matters.
                        if (principalArt is JsonObject) {
                            if (resultKV[audAkt]?.containsKey("array") == true) {
                                principalArt = JsonArray(listOf(principalArt))
                            }
                        }
                    }

                    if (!resultKV.containsKey(audAkt)) {
                        resultKV[audAkt] = mutableMapOf()
                    }

                    // When base and shadow both give the same object key, the one read later wins.
                    if (principalArt is JsonPrimitive) {
                        resultKV[audAkt]?.put("+value", principalArt)
                    } else if (principalArt is JsonObject) {
                        for ((pKeyObj, pValObj) in principalArt) {
                            resultKV[audAkt]?.put(pKeyObj, pValObj)
                        }
                    } else if (principalArt is JsonArray) {
                        // This merges base and shadow arrays by index. Example: sizes 2 and 3 give
                        // 3 objects. The stored entry's non-null keys override the incoming one's at each
                        // index. Every item must be an object or jsonObject throws.
                        if (resultKV[audAkt]?.containsKey("array") == true) {
                            val keqlina = resultKV[audAkt]!!.getValue("array").jsonArray
                            val aggregatedQlina = mutableListOf<JsonElement>()
                            val maxDlina = maxOf(principalArt.size, keqlina.size)

                            for (qlIdx in 0 until maxDlina) {
                                val assExtInnrList = mutableMapOf<String, JsonElement>()

                                if (qlIdx < principalArt.size) {
                                    for ((mpkey, mpval) in principalArt[qlIdx].jsonObject) {
                                        assExtInnrList[mpkey] = mpval
                                    }
                                }
                                if (qlIdx < keqlina.size) {
                                    for ((spkey, spval) in keqlina[qlIdx].jsonObject) {
                                        if (spval !is JsonNull || !assExtInnrList.containsKey(spkey)) {
                                            assExtInnrList[spkey] = spval
                                        }
                                    }
                                }
                                aggregatedQlina.add(JsonObject(assExtInnrList))
                            }
                            principalArt = JsonArray(aggregatedQlina)

                        } else {
                            // An "extension" from an earlier shadow object is copied onto element
                            // 0 only. An empty array stays empty and the extension is dropped.
                            if (resultKV[audAkt]?.containsKey("extension") == true) {
                                val sxMass = resultKV[audAkt]!!.getValue("extension")
                                val assExtendedList = mutableListOf<JsonElement>()
                                val arrSize = principalArt.size

                                if (arrSize > 0) {
                                    for (artIin in 0 until arrSize) {
                                        if (artIin == 0) {
                                            val secondNoteExtObjMap = mutableMapOf<String, JsonElement>()
                                            for ((inKey, inVal) in principalArt[0].jsonObject) {
                                                secondNoteExtObjMap[inKey] = inVal
                                            }
                                            secondNoteExtObjMap["extension"] = sxMass
                                            assExtendedList.add(JsonObject(secondNoteExtObjMap))
                                        } else {
                                            assExtendedList.add(principalArt[artIin])
                                        }
                                    }
                                }
                                principalArt = JsonArray(assExtendedList)
                            }
                        }
                        resultKV[audAkt]?.put("array", principalArt)
                    }
                }

                val finalMapKVData = mutableMapOf<String, JsonElement>()
                for ((znacKey, znacValueLinkmp) in resultKV) {
                    when {
                        // "array" wins over any other slot. A lone "+value" unwraps back to the
                        // plain primitive, so values with no shadow keep their original shape.
                        znacValueLinkmp.containsKey("array") -> {
                            finalMapKVData[znacKey] = znacValueLinkmp.getValue("array")
                        }
                        znacValueLinkmp.size == 1 && znacValueLinkmp.containsKey("+value") -> {
                            finalMapKVData[znacKey] = znacValueLinkmp.getValue("+value")
                        }
                        else -> {
                            finalMapKVData[znacKey] = JsonObject(znacValueLinkmp)
                        }
                    }
                }
                return JsonObject(finalMapKVData)
            }
            is JsonArray -> {
                val qlinaArrData = mutableListOf<JsonElement>()
                for (linkQlina in _element) {
                    val resultChekpInstnc = processFhirJsonRecursively(linkQlina)
                    // Primitives inside arrays are always boxed as {"+value": v}, so that
                    // index-wise merging can treat every item as an object.
                    if (resultChekpInstnc is JsonPrimitive) {
                        qlinaArrData.add(
                            JsonObject(
                                mapOf("+value" to resultChekpInstnc)
                            )
                        )
                    } else {
                        qlinaArrData.add(resultChekpInstnc)
                    }
                }
                return JsonArray(qlinaArrData)
            }
            is JsonPrimitive -> {
                return _element
            }
            is JsonNull -> {
                return JsonNull
            }
        }
    }
}
