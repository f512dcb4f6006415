/*
 * Holds the optional accepted types and byte range for a fetch; null leaves either unset.
 */
package com.telnetro.core.io

import com.telnetro.core.io.ByteRange

class ResourceRequestOptions(
    val accept: List<String>? = null,
    val range: ByteRange? = null
)
