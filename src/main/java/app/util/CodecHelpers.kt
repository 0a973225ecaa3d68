/*
 * Small standalone helpers: joining strings with StringBuilder, null-argument checks, registering
 * names on a BouncyCastle ConfigurableProvider, writing a map entry with Sentry's
 * JsonObjectWriter, reading ASN.1 octets, adding a kotlinx.serialization descriptor element, and
 * mapping ordinals to names or values. The functions share no state and do not call each other.
 * The registration helpers return a new StringBuilder so the caller can start building the next
 * name.
 */
package app.util

import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.ValueElementSequence

import com.teltalio.fhir.kmm.shared.entity.resource.Resource

import io.sentry.ILogger
import io.sentry.JsonObjectWriter

import java.io.IOException

import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Reflection
import kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker

import kotlinx.serialization.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder

import org.bouncycastle.asn1.ASN1ObjectIdentifier
import org.bouncycastle.asn1.ASN1OctetString
import org.bouncycastle.asn1.ASN1Sequence
import org.bouncycastle.crypto.digests.RIPEMD320Digest
import org.bouncycastle.jcajce.provider.config.ConfigurableProvider

fun addSerialElement(kClass: Class<*>, elementName: ClassSerialDescriptorBuilder, name: String, annotations: List<Annotation>, isOptional: Boolean): List<Annotation>
{
    // Adds the descriptor of the serializer for kClass's reflected type under name, changing the
    // builder in place; the returned list is always empty.
    elementName.element(name, serializer(Reflection.typeOf(kClass)).descriptor, annotations, isOptional)
    return emptyList()
}

// Maps a 1-based ordinal to its zero-based value.
fun toZeroBasedLong(depth: Int): Long
{
    // Only 1 through 5 map, each to one less (3 gives 2L); any other value, 0 included, throws
    // NullPointerException.
    return when (depth)
    {
        1 -> 0L
        2 -> 1L
        3 -> 2L
        4 -> 3L
        5 -> 4L
        else -> throw NullPointerException()
    }
}

fun sumFourInts(first: Int, second: Int, third: Int, fourth: Int): Int
{
    return first + second + third + fourth
}

fun combineHash(seed: Int, item: Int, multiplier: Int): Int
{
    // An Int's hashCode is the Int itself, so seed 2, item 3, multiplier 31 gives (2+3)*31 = 155;
    // overflow wraps silently.
    return ((seed.hashCode() + item)) * multiplier
}

fun computeDigestWithOffset(a: Int, b: Int, c: Int, digest: RIPEMD320Digest, outOff: Int, blockSize: Int): Int
{
    // The three ints are summed into the single first argument, and blockSize is added to the
    // call's result.
    return digest.a(a + b + c, outOff) + blockSize
}

fun combineStringHash(key: String, offset: Int, multiplier: Int): Int {
    return ((key.hashCode() + offset) * multiplier)
}

fun setInspectorName(inspector: InspectorInfo?, parameterName: String, name: String): ValueElementSequence {
    // Throws NullPointerException naming parameterName when inspector is null, so the !! below
    // never meets null.
    Intrinsics.checkNotNullParameter(inspector, parameterName)
    inspector!!.name = name
    return inspector.properties
}

// Throws a NullPointerException naming the given parameter if its value is null.
fun checkNotNullArgs(value: String?, valueName: String, first: List<*>?, firstName: String, second: List<*>?, secondName: String) {
    Intrinsics.checkNotNullParameter(value, valueName)
    Intrinsics.checkNotNullParameter(first, firstName)
    Intrinsics.checkNotNullParameter(second, secondName)
}

fun concatWithObject(prefix: String, value: Any?): String {
    // append(Any?) writes "null" for a null value, so "id=" with null gives "id=null".
    return StringBuilder(prefix).append(value).toString()
}

fun concatTwo(a: String, b: String): String {
    return a + b
}

fun concatThree(prefix: String, mid: String, suffix: String): String {
    return StringBuilder(prefix).append(mid).append(suffix).toString()
}

fun concatFour(a: String, b: String, c: String, d: String): String {
    return StringBuilder(a).append(b).append(c).append(d).toString()
}

fun appendSequenceSize(args: ASN1Sequence, keyArgs: StringBuilder): String {
    // The size goes into the caller's builder, which stays changed after the call.
    keyArgs.append(args.size())
    return keyArgs.toString()
}

fun buildWithInt(prefix: String, value: Int, suffix: String): StringBuilder {
    return StringBuilder(prefix).append(value).append(suffix)
}

fun buildWithMarker(prefix: String, value: SimpleTypeMarker, suffix: String): StringBuilder {
    return StringBuilder(prefix).append(value).append(suffix)
}

fun appendClassName(clazz: Class<*>, sb: StringBuilder, suffix: String) {
    sb.apply {
        append(clazz.name)
        append(suffix)
    }
}

fun registerAlgorithm(sb: StringBuilder, middle: String, type: String, provider: ConfigurableProvider, after: String): StringBuilder {
    sb.apply {
        append(middle)
        append(type)
    }
    // The registered value is the builder's earlier text plus middle and type; the caller's
    // builder keeps that text, and the returned builder is empty.
    provider.addAlgorithm(after, sb.toString())
    return StringBuilder()
}

fun registerAlgorithmOid(sb: StringBuilder, middle: String, provider: ConfigurableProvider, after: String, entry: ASN1ObjectIdentifier): StringBuilder {
    sb.append(middle)
    // Registers under after and the given OID, then returns a new empty builder, as above.
    provider.addAlgorithm(after, entry, sb.toString())
    return StringBuilder()
}

fun registerAlgorithmPair(provider: ConfigurableProvider, name: String, className: String, prefix: String): StringBuilder {
    provider.addAlgorithm(name, className)
    return StringBuilder(prefix)
}

@Throws(IOException::class)
fun writeMapValue(map: Map<String, Any?>, key: String, writer: JsonObjectWriter, field: String, logger: ILogger) {
    // A missing key and a key mapped to null both give null here; the name is written before its
    // value, and an IOException from the writer propagates.
    val value = map[key]
    writer.name(field)
    writer.value(logger, value)
}

fun ASN1Sequence.getOctetsAt(index: Int): ByteArray
{
    return ASN1OctetString.getInstance(getObjectAt(index)).octets

}

// Maps a 1-based state ordinal to its name.
fun Int.stateName(): String
{
    // Any value outside 1..8, such as 0, returns the text "null", not a null reference.
    return when (this)
    {
        1 -> "UNINITIALIZED"
        2 -> "INITIALIZED"
        3 -> "GET_SURFACE"
        4 -> "OPENING"
        5 -> "OPENED"
        6 -> "CLOSED"
        7 -> "RELEASING"
        8 -> "RELEASED"
        else -> "null"
    }
}

// Maps a Code128 latch name to its 1-based ordinal.
fun String?.parseLatch(): Int
{
    // A null receiver throws before matching; the match is exact and case-sensitive, so "a"
    // reaches the else branch and throws IllegalArgumentException.
    if (this == null) throw NullPointerException("Name is null")
    return when (this)
    {
        "A" -> 1
        "B" -> 2
        "C" -> 3
        "SHIFT" -> 4
        "NONE" -> 5
        else -> throw IllegalArgumentException("No enum constant com.google.zxing.oned.Code128Writer.MinimalEncoder.Latch.$this")
    }
}
