package api.errors

import errors.AppError

/** A signed-in user's stored credential has no refresh token, so it cannot be renewed. */
class MissingRefreshTokenException : AppError("Missing refresh token")
