/*
 * Names the two formats this enum distinguishes: XML and JSON.
 */
package com.teltalio.fhir.kmm.shared.util

enum class BundleFileType { XML, JSON }
