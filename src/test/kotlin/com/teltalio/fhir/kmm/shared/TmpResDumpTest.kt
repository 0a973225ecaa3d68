package com.teltalio.fhir.kmm.shared
import org.junit.jupiter.api.Test
class TmpResDumpTest {
    @Test fun dump() {
        val p = FhirParser()
        val b = p.parseFhirBundle(javaClass.getResource("/fhir/reference_bundle.json")!!.readText(), true)
        println("DEFAULT>> " + p.serializeBundle(b, false))
        println("MUSTACHE>> " + p.serializeBundle(b, true).take(1500))
    }
}
