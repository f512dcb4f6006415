/*
 * Maps an OpenID handle token response to an OAuthCredential by delegating to the shared
 * credentialMapper.
 */
package app.data.repository

import app.auth.OAuthCredential
import app.mapper2.ModelMappers
import no.rensavo.sdk.android.apiclient.data.model.dto.OAuthCredentialDto

internal object OpenIdCredentialMapper :
    (OAuthCredentialDto) -> OAuthCredential {
    override fun invoke(dto: OAuthCredentialDto) =
        ModelMappers.credentialMapper.map(dto)
}
