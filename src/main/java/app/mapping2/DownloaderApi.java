package app.mapping2;

/**
 * Encrypts a track's download url for storage and decrypts it again, with a key derived from the
 * track id. Each method gives null when the url can't be processed.
 */
public interface DownloaderApi {

    String encryptUrl(String trackId, String url);

    String decryptUrl(String trackId, String url);
}
