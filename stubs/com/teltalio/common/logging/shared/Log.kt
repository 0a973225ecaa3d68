// Stand-in for the maker's shared library (com.teltalio.common), written for this project:
// plain one-line logging with the level, to standard error.
package com.teltalio.common.logging.shared

object Log {
    fun d(message: String) = write("DEBUG", message)

    fun i(message: String) = write("INFO", message)

    fun w(message: String) = write("WARN", message)

    fun e(throwable: Throwable, message: String) = write("ERROR", "$message: $throwable")

    private fun write(level: String, message: String) = System.err.println("$level $message")
}
