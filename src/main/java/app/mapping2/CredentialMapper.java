/*
 * Turns a reader item tag into a SecureReader.Source built from its track id and the two shared
 * CryptoKeys arrays.
 */
package app.mapping2;

import app.model.ReaderItemTag;
import app.reader.SecureReader;
import crypto.CryptoKeysImpl;

public final class CredentialMapper implements CredentialMapperContract {

  public final CryptoKeys mapper;

  public CredentialMapper(CryptoKeysImpl mapper) {
    this.mapper = mapper;
  }

  @Override
  public SecureReader.Source map(final ReaderItemTag tag) {
    String releaseId;
    releaseId = tag.getTrackId();
    // A tag without a track id maps to null. Otherwise the 32-byte keyTwo is passed before the
    // 16-byte keyOne.
    if (releaseId != null) {
      return new SecureReader.Source(releaseId, CryptoKeys.Keys.keyTwo, CryptoKeys.Keys.keyOne);
    }
    return null;
  }
}
