/*
 * Qualifier that routes String members to JsonObjectToStringAdapter; runtime retention lets Moshi
 * find it.
 */
package no.rensavo.sdk.android.apiclient.data.common.api.typeadapters

import com.squareup.moshi.JsonQualifier

@Retention(AnnotationRetention.RUNTIME)
@JsonQualifier
annotation class JsonString
