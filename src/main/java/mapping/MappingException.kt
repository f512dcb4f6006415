package mapping

/**
 * A response body arrived but could not be mapped into the app's model.
 */
class MappingException(message: String, cause: Throwable?) : Exception(message, cause)
