package app.user

/**
 * All three fields default to null, so MigrationData() with no arguments is a valid instance.
 */
data class MigrationData(
  val productId: String? = null,
  val isRenewable: Boolean? = null,
  val isConfirmed: Boolean? = null
)
