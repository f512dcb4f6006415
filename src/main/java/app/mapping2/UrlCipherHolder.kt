package app.mapping2

/** A url cipher of the download store that holds its cipher source. */
interface UrlCipherHolder : DownloaderApi, CipherEncryptor
