package com.teltalio.fhir.kmm.shared.api

/**
 * Interface for all FHIR primitive types
 */
interface IPrimitiveType<T> {
    fun getVal(): T?
    fun hasValue(): Boolean
    fun setVal(theValue: T?): IPrimitiveType<T>
}
