/*
 * Builds the six-element descriptor that MioDateSerializer reads and writes by position: year,
 * monthNumber, month, dayOfMonth, dayOfWeek and dayOfYear at indices 0 to 5.
 */
package com.teltalio.mio.parser.shared.serializer

import com.teltalio.common.datetime.MyDayOfWeek
import com.teltalio.common.datetime.MyMonth
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.element

internal object MioDateSerializerDescriptor : (ClassSerialDescriptorBuilder) -> Unit {
    override fun invoke(builder: ClassSerialDescriptorBuilder) {
        // Inserting or reordering an element shifts the indices that the serializer's when
        // branches expect.
        builder.element<Int>( "year" )
        builder.element<Short>( "monthNumber" )
        builder.element<MyMonth>( "month" )
        builder.element<Short>( "dayOfMonth" )
        builder.element<MyDayOfWeek>( "dayOfWeek" )
        builder.element<Short>( "dayOfYear" )
    }
}
