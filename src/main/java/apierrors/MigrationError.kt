package apierrors

import api.errors.ApiError

/** A 403 whose body asks for an account migration; errorCode names the migration case. */
class MigrationError(responseCode: Int, errorCode: String?) : ApiError(responseCode, errorCode, null)
