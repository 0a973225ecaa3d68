package com.teltalio.fhir.kmm.shared

import com.teltalio.common.file.DefaultFileResolver
import com.teltalio.common.file.GlobalFileResolver
import com.teltalio.common.file.IFileResolver
import com.teltalio.common.logging.shared.Log
import com.teltalio.common.xml.Converter
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.enumeration.FhirBundleType
import com.teltalio.fhir.kmm.shared.exception.FhirParsingException
import com.teltalio.fhir.kmm.shared.exception.FhirValidationException
import com.teltalio.fhir.kmm.shared.serializer.ShadowPropertyMerger
import com.teltalio.fhir.kmm.shared.terminology.translator.CodeSystemTranslator
import com.teltalio.fhir.kmm.shared.terminology.translator.CodeTranslator
import com.teltalio.fhir.kmm.shared.terminology.translator.ValueSetTranslator
import com.teltalio.fhir.kmm.shared.util.JsonUtil
import com.teltalio.fhir.kmm.shared.validation.FhirJsonValidator
import com.teltalio.fhir.kmm.shared.validation.FhirValidationUtils
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

/**
 * @param codeTranslationEnabled Enables code translations, defaults to `false`.
 * @param fileResolver Used to load translation files, if `codeTranslationEnabled` is set to `true`, defaults to {@link DefaultFileResolver}
 */
open class FhirParser(
    @JvmField val codeTranslationEnabled: Boolean = false,
    fileResolver: IFileResolver = DefaultFileResolver()
) {

    /**
     * Shared parser configuration; it is the same one serializeBundle builds when forMustache is
     * true, so parsing and Mustache output use matching rules.
     */
    @JvmField
    val json: Json

    init {
        // The resolver is registered globally, so every new FhirParser replaces the resolver used
        // by all earlier instances as well.
        GlobalFileResolver.initFileResolver(fileResolver)
        json = JsonUtil.createForMustache()
    }

    /**
     * Parses the passed JSON to identify the type of Bundle. If the passed JSON is not a valid FHIR bundle, this method will return `null`.
     * @param jsonString JSON to parse
     * @return The type of Bundle or `null`, if the type could not be identified.
     */
    fun getFhirBundleType(jsonString: String): FhirBundleType? = try {
        // Shadow properties are merged before the type is read, so detection sees the same tree
        // that parseFhirBundle would deserialize.
        val jsonRootObject = preprocessJsonObject(jsonString)
        FhirValidationUtils.getFhirBundleType(jsonRootObject)
    } catch (ex: Exception) {
        // Any failure, including a FhirParsingException for malformed JSON, is swallowed here and
        // reported only as a null result.
        Log.i("getFhirBundleType() returned null because of: ${ex.message}")
        null
    }

    /**
     * Identifies the version of the FHIR bundle profile and returns it. If the passed JSON is not a valid FHIR bundle or the version could not be identified, this method will return `null`.
     * @param jsonString JSON to parse
     * @return The identified version of the FHIR bundle profile or `null`, if it could not be identified
     */
    fun getFhirBundleVersion(jsonString: String): String? = try {
        val jsonRootObject = preprocessJsonObject(jsonString)
        // A profile that cannot be found or has no version throws and ends in the catch below,
        // giving null.
        FhirValidationUtils.getFhirBundleProfile(jsonRootObject).version.fullVersionString
    } catch (ex: Exception) {
        Log.i("getFhirBundleVersion() returned null because of: ${ex.message}")
        null
    }

    /**
     * Converts the passed JSON string to an XML string
     * @param jsonData Data to convert
     * @return Converted XML string
     */
    @Throws(Exception::class)
    fun jsonToXml(jsonData: String): String = Converter().jsonToXml(jsonData.trim()).also { Log.d("Converted JSON to XML") }

    /**
     * Deserializes the passed FHIR JSON string, optionally validates the JSON structure before deserialization and resolves references.
     * @param jsonString The JSON string to deserialize.
     * @param resolveReferences Defines, whether or not the references of the bundle should be resolved after deserialization.
     * @param validate If `true`, `jsonString` will be validated before deserialization against the rules from `FhirJsonValidator`. If the validation returns errors, a FhirValidationException instance containing all validation errors will be thrown.
     * @return The deserialized Bundle instance.
     */
    @Throws(FhirParsingException::class, FhirValidationException::class)
    fun parseFhirBundle(jsonString: String, resolveReferences: Boolean, validate: Boolean = false): Bundle {
        // Validation runs on the preprocessed tree, so errors refer to the merged structure rather
        // than the raw text.
        val jsonRootObject = preprocessJsonObject(jsonString)

        // Optionally validate JSON
        if (validate) {
            // All rules run before anything is thrown, so the exception carries every error at
            // once; on success nothing is thrown and parsing continues.
            val errors = FhirJsonValidator(jsonRootObject).validate()
            if (errors.isNotEmpty()) {
                // throw validation errors as exception
                throw FhirValidationException(errors)
            }
        }

        // Translations are reloaded on every parse through the global file resolver, so their cost
        // is paid per call and they follow the most recently registered resolver.
        if (codeTranslationEnabled) {
            // init translations before each deserialization
            CodeTranslator.initTranslations()
            CodeSystemTranslator.initTranslations()
            ValueSetTranslator.initDisplayValues()
        } else {
            Log.i("FhirParser is running without additional code translation.")
        }
        // deserialize JSON to FHIR model
        val bundle = json.decodeFromJsonElement(Bundle.serializer(), jsonRootObject)
        Log.i("Successfully deserialized FHIR JSON string to a FHIR bundle")

        // When resolveReferences is false, references are left unresolved on the returned bundle.
        if (resolveReferences) bundle.resolveReferences()
        Log.d("Resolved references on fhir bundle level: $resolveReferences")

        return bundle
    }

    /**
     * The normal deserialization process of the parser also does this.
     * Performs pre-processing on the passed JSON string and converts it to a JsonElement object in general.
     * This is always the first step within the parser to work with the JSON text.
     */
    @Throws(FhirParsingException::class)
    fun preprocessJsonObject(jsonString: String): JsonElement {
        // Only syntax errors are caught and wrapped; failures from the shadow property merge below
        // propagate as they are.
        val preParsedObject = try {
            json.parseToJsonElement(jsonString)
        } catch (ex: Exception) {
            // cancel deserialization and throw custom exception
            throw FhirParsingException("Could not parse invalid JSON file. See inner exception for details.", ex)
        }

        // perform preprocessing
        val processedJsonRootObject = ShadowPropertyMerger.processFhirJsonRecursively(preParsedObject)
        Log.d("Preprocessed FHIR JSON data (merge shadow properties)")
        return processedJsonRootObject
    }

    /**
     * Serializes the passed Bundle instance to a JSON string.
     * @param bundle Instance to serialize
     * @param forMustache If `true`, the JSON configuration for Mustache is used, otherwise the default JSON configuration.
     * @return JSON string representation of the passed bundle instance
     */
    fun serializeBundle(bundle: Bundle, forMustache: Boolean): String {
        // A new Json configuration is built on every call, even when forMustache is true and the
        // shared json field would do.
        val serializer = if (forMustache) JsonUtil.createForMustache() else JsonUtil.create()
        return serializer.encodeToString<Bundle>(bundle)
    }


    /**
     * Pre-processes the passed JSON string and validates it against a list of known rules
     * @param jsonString JSON string to validate
     * @return List of errors as text if the validation failed or an empty list, if the validation was successful.
     */
    @Throws(FhirParsingException::class)
    fun validateFhirBundle(jsonString: String): List<String> = FhirJsonValidator(preprocessJsonObject(jsonString)).validate()

    /**
     * Converts the passed XML string to a JSON string
     * @param xmlData Data to convert
     * @return Converted JSON string
     */
    @Throws(Exception::class)
    fun xmlToJson(xmlData: String): String = Converter().xmlToJson(xmlData.trim()).also { Log.d("Converted XML to JSON") }
}
