package app.epub.resource

/**
 * Base class for ResourceProvider exceptions.
 */
public sealed class ResourceException(message: String?) : Exception(message) {
    /**
     * Exception indicating that the resource access failed for a generic reason.
     */
    public class ResourceAccessException(message: String?) :
        ResourceException(message)

    /**
     * Exception indicating that the resource was corrupt or invalid.
     */
    public class ResourceCorruptException(message: String?) :
        ResourceException(message)

    /**
     * Exception indicating the resource was not found.
     */
    public class ResourceNotFoundException :
        ResourceException("Resource was not found")

    /**
     * Exception related to decoding the resource content.
     */
    public class ResourceDecodeException(message: String?) :
        ResourceException(message)

    /**
     * The range request is not supported.
     */
    public class RangeNotSupportedException(message: String) :
        ResourceException(message)

    /**
     * No EncryptionMethod implementation found for the algorithm name.
     */
    public class UnknownEncryptionMethodException(algorithmName: String) :
        ResourceException("No EncryptionMethod implementation found for algorithmName: $algorithmName.")

    /**
     * Internal, so code outside the module can't name these subclasses, but catching
     * ResourceException still covers them. Being sealed, a when over them inside the module can be
     * exhaustive without an else branch.
     */
    internal sealed class EncryptionException(message: String?) : ResourceException(message) {
        class InvalidKeyException(message: String?) :
            EncryptionException(message)

        class InvalidEncryptionDataException(message: String?) :
            EncryptionException(message)

        class DecryptionFailedException(message: String?) :
            EncryptionException(message)
    }
}
