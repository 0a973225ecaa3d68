/*
 * Holds one bundle's raw text with its file type and document identifier.
 */
package com.teltalio.mio.parser.shared.model

import com.teltalio.fhir.kmm.shared.util.BundleFileType

class BundleFileContent(val fileContent: String, val fileType: BundleFileType, val uniqueDocumentId: String)
