// Stand-in for the maker's shared library (com.teltalio.common), written for this project:
// reads resources from the class path, e.g. "conceptmaps/some-map.json".
package com.teltalio.common.file

import java.io.FileNotFoundException

class DefaultFileResolver : IFileResolver {
    override fun readResource(path: String): String =
        (javaClass.classLoader.getResourceAsStream(path) ?: throw FileNotFoundException("Resource not found: $path"))
            .use { String(it.readBytes(), Charsets.UTF_8) }
}
