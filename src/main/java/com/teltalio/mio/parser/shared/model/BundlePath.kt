/*
 * Pairs a bundle's file path with its unique document identifier.
 */
package com.teltalio.mio.parser.shared.model

class BundlePath(val path: String, val uniqueDocumentId: String)
