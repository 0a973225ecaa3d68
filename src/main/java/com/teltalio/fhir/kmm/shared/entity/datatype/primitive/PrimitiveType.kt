/*
 * Shared base for primitive data types: each subclass supplies the value storage, and this class
 * reads, tests, sets and prints it.
 */
package com.teltalio.fhir.kmm.shared.entity.datatype.primitive

import com.teltalio.fhir.kmm.shared.api.IPrimitiveType

/**
 * 一次元実装のデータ型の親抽象クラス<br />
 *
 * データ構造が値、プリミティブ拡張、一次元型拡張となる抽象クラス。
*/
abstract class PrimitiveType<T> : Type(), IPrimitiveType<T> {


    abstract var value: T?

    override fun getVal() : T? = value

    override fun hasValue() : Boolean = value != null

    final override fun setVal(theValue: T?) : PrimitiveType<T> {
        value = theValue
        return this
    }

    override fun toString() : String {
        // A null value prints as "null", e.g. "StringTypePrimitive [null]".
        return "${this::class.simpleName} [${value.toString()}]"
    }
}
