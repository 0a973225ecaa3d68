// Stand-in for the maker's shared library (com.teltalio.common), written for this project:
// the one process-wide file resolver; the last one registered wins.
package com.teltalio.common.file

object GlobalFileResolver {
    @get:JvmName("currentFileResolver")
    @Volatile
    var fileResolver: IFileResolver = DefaultFileResolver()
        private set

    fun initFileResolver(resolver: IFileResolver) {
        fileResolver = resolver
    }

    fun getFileResolver(): IFileResolver = fileResolver
}
