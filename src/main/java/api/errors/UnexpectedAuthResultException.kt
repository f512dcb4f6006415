package api.errors

import errors.AppError

/** Renewing a credential gave no result (no stored credential, or the grant returned nothing). */
class UnexpectedAuthResultException : AppError("Unexpected authentication result")
