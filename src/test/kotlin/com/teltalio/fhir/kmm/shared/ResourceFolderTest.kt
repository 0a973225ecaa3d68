package com.teltalio.fhir.kmm.shared

import com.teltalio.common.file.DefaultFileResolver
import com.teltalio.common.file.FolderReader
import com.teltalio.common.file.GlobalFileResolver
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class ResourceFolderTest {
    @Test
    fun listsAndReadsAClassPathFolderThroughTheParsersResolver() {
        FhirParser(fileResolver = DefaultFileResolver())
        val resolver = GlobalFileResolver.fileResolver
        val files = FolderReader.getFilesInResourceFolder("resolvertest", resolver)
        assertEquals(listOf("resolvertest/first.json", "resolvertest/second.txt"), files)
        assertEquals("second file", resolver.readResource(files[1]).trim())
    }
}
