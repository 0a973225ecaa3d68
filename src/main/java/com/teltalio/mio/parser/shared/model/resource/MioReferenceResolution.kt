package com.teltalio.mio.parser.shared.model.resource

import com.teltalio.mio.parser.shared.model.exception.MioParsingException
import com.teltalio.mio.parser.shared.parser.toUrn
import kotlin.reflect.KClass

/**
 * Looks this reference up in the parsed resources by its URN. A missing entry or one of another
 * type than mioClass throws MioParsingException, as the other reference lookups do.
 */
fun <T : Mio> String.resolveRef(mios: Map<String, Mio>, mioClass: KClass<T>): T {
    // The map is keyed by URN, so the reference is converted before the lookup.
    val urn = this.toUrn()
    val mio = mios[urn]
        ?: throw MioParsingException("Mio with URN '$urn', fullUrl '$this', not found in resource entry list.")
    // The type is checked here because the cast below is unchecked and would not fail by itself.
    if (!mioClass.isInstance(mio)) {
        throw MioParsingException("Mio with URN '$urn' found in resource entry list, but is of type ${mio::class.java} instead of requested type ${mioClass.java}")
    }
    // T is erased at runtime. The isInstance check above is what guarantees this cast.
    @Suppress("UNCHECKED_CAST")
    return mio as T
}

/**
 * Looks the resource up under this URN, else under the reference as written (fullUrl). Gives null
 * when neither key is present or the entry is not of type T.
 */
inline fun <reified T : Mio> String?.getResourceOfType(fullUrl: String, mios: Map<String, Mio>): T? =
    (this?.let { mios[it] } ?: mios[fullUrl]) as? T
