// Stand-in for the maker's shared library (com.teltalio.common), written for this project:
// reads the text of a resource file by its path.
package com.teltalio.common.file

interface IFileResolver {
    fun readResource(path: String): String
}
