package api2

/**
 * Runs API calls and maps their outcome into result.Result (CommonApiCallHandler.performApiCall);
 * the type repositories are handed.
 */
interface ApiCallHandler
