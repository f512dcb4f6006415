package com.telnetro.core.io

import model.ByteRange

/**
 * Both fields default to null, so ResourceRequestOptions() sets neither an accept list nor a
 * range.
 */
class ResourceRequestOptions(
    val accept: List<String>? = null,
    val range: ByteRange? = null
)
