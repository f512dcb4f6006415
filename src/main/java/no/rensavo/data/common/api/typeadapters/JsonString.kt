package no.rensavo.data.common.api.typeadapters

import com.squareup.moshi.JsonQualifier

/**
 * Qualifier for String fields that hold raw JSON content, read and written by [JsonObjectToStringAdapter].
 */
@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
public annotation class JsonString
