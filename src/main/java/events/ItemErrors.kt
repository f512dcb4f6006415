package events

import api.errors.ApiError

/** The engine could not load the item's publication. */
class ItemLoadError(message: String, cause: Throwable? = null) : ApiError(message, cause) {
    override fun toString(): String = "ItemLoadError(message=$message, cause=$cause)"
}

/** The item can't be opened as it stands (e.g. encrypted content without a decryptor). */
class ItemStateError(message: String, cause: Throwable? = null) : ApiError(message, cause) {
    override fun toString(): String = "ItemStateError(message=$message, cause=$cause)"
}

/** The item was not opened, for a reason worth a warning only. */
class ItemWarning(message: String, cause: Throwable? = null) : ApiError(message, cause) {
    override fun toString(): String = "ItemWarning(message=$message, cause=$cause)"
}
