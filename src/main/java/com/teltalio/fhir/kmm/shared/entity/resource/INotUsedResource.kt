package com.teltalio.fhir.kmm.shared.entity.resource

/*
    Marker interface for resources that are not used.
 */
interface INotUsedResource
