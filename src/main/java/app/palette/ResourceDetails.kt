package app.palette

/** What a reader needs to know of an encodable font besides its bytes: its file format. */
data class ResourceDetails(val palette: EncodableResource.FontPalette)
