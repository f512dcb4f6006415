/*
 * Supplies a log message for a LOCAL_ENCRYPTED item with no decryptor factory.
 */
package playback

import app.player2.ItemType

object NoDecryptorLog : () -> Any {

    override fun invoke() = "No Decryptor factory specified for ${ItemType.LOCAL_ENCRYPTED} item"

}
