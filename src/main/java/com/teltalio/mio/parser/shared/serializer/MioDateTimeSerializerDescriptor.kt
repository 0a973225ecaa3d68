/*
 * Builds the descriptor for MioDateTimeSerializer: the six date elements at indices 0 to 5, in the
 * same order as the date descriptor, followed by the time elements at 6 to 9.
 */
package com.teltalio.mio.parser.shared.serializer

import com.teltalio.common.datetime.MyDayOfWeek
import com.teltalio.common.datetime.MyMonth
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.element

internal object MioDateTimeSerializerDescriptor : (ClassSerialDescriptorBuilder) -> Unit {
    override fun invoke(builder: ClassSerialDescriptorBuilder) {
        builder.element<Int>( "year" )
        builder.element<Short>( "monthNumber" )
        builder.element<MyMonth>( "month" )
        builder.element<Short>( "dayOfMonth" )
        builder.element<MyDayOfWeek>( "dayOfWeek" )
        builder.element<Short>( "dayOfYear" )

        // The time elements are marked optional, so input may leave them out. The serializer then
        // keeps its zero defaults, which gives midnight.
        builder.element<Short>( "hour", isOptional = true )
        builder.element<Short>( "minute", isOptional = true )
        builder.element<Short>( "second", isOptional = true )
        builder.element<Int>( "nanosecond", isOptional = true )
    }
}
