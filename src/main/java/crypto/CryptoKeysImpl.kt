package crypto

import app.mapping2.CryptoKeys

/**
 * The app's content keys as the mappers hold them: the keys themselves are CryptoKeys.Keys, built
 * once when that class loads.
 */
class CryptoKeysImpl : CryptoKeys
