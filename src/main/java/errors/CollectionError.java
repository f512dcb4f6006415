package errors;

import api.errors.ApiError;

/** Raised when a collection cannot be fetched. */
public final class CollectionError extends ApiError {

  public CollectionError() {
    // The message is fixed, with the same null and 2 arguments as the sibling errors.
    super("Unable to get collection", null);
  }
}
