/*
 * Contract for turning a reader item tag into a secure reader source.
 */
package app.mapping2;

import app.model.ReaderItemTag;
import app.reader.SecureReader;

public interface CredentialMapperContract {

  SecureReader.Source map(ReaderItemTag tag);
}
