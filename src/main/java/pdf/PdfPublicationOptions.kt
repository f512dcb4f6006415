package pdf

/**
 * Options that change the default behavior of a PDF publication.
 */
data class PdfPublicationOptions(
    /**
     * Size of the chunks in which PDF files are streamed.
     */
    val chunkSize: Int = 128_000,

    /**
     * Set to true to keep the custom font declarations of the PDF documents from being loaded.
     */
    val disableFontFace: Boolean = false,

    /**
     * Whether the PDF content is requested in deterministic chunks.
     */
    val enableDeterministicChunkRequests: Boolean = false,

    /**
     * Password used to decrypt a password-protected PDF.
     */
    val password: String? = null,
)
