// Stand-in for the maker's shared library (com.teltalio.common), written for this project:
// asks the JVM for a garbage collection between parsing steps.
package com.teltalio.common.memory

class GarbageCollector {
    fun runGC() = System.gc()
}
