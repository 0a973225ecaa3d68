/*
 * Combines DomainResource with the INotUsedResource marker so subclasses can be told apart by
 * type.
 */
package com.teltalio.fhir.kmm.shared.entity.resource

abstract class NotUsedResource : DomainResource(), INotUsedResource
