package account.verification

import app.profile.ProfileApi
import result.Result

/**
 * Sends the phone number to link; ProfileApi names this call deleteAccount, which
 * DefaultUserRepository answers with UserRemoteDataSource.submitMsisdn.
 */
internal suspend fun ProfileApi.submitPhoneNumber(msisdn: String): Result<Unit> = deleteAccount(msisdn)
