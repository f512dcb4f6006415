package app.bridge

import android.net.Uri

data class ResourceProviderUrl(
    val path: String,
    val resourceProviderId: Int,
) {
    object UrlParser {

        /**
         * Accepts only appinternal.telnetro.com/resourceprovider/<id>/<path>;
         * /resourceprovider/3/OEBPS/ch1.xhtml gives id 3 and path "OEBPS/ch1.xhtml".
         */
        fun parse(uri: Uri): ResourceProviderUrl? {
            return try {
                // Parse host
                if (uri.host != "appinternal.telnetro.com") return null

                // Parse first path segment
                if (uri.pathSegments.first() != "resourceprovider") return null

                // Parse resource provider id
                val resourcePrividerId = uri.pathSegments[1].toIntOrNull() ?: return null

                // Parse path string
                val path = uri.pathSegments.drop(2).joinToString("/")

                ResourceProviderUrl(path, resourcePrividerId)
            } catch (e: Exception) {
                null
            }
        }

    }
}
