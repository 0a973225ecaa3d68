// Stand-in for the maker's shared library (com.teltalio.common), written for this project:
// thrown when Converter cannot turn its input into the other format.
package com.teltalio.common.xml

class ConverterException(message: String, cause: Throwable? = null) : Exception(message, cause)
