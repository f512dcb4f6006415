package app.nativebridge.channel

/** The reading-system engine as the PDF publications it loads know it. */
interface PdfPublicationHost
