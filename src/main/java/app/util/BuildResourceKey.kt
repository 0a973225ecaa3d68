/*
 * Appends item's type value, separator, id, bucket and type's Kotlin class to sb, then returns
 * sb's whole text, including whatever it already held.
 */
package app.util

import com.teltalio.fhir.kmm.shared.entity.resource.Resource

fun buildResourceKey(item: Resource, sb: StringBuilder, separator: String, bucket: String, type: Class<*>): String
{
    sb.apply {
        append(item.resourceType.value)
        append(separator)
        append(item.id)
        append(bucket)
        append(type.kotlin)
    }
    return sb.toString()
}
