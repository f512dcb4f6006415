/*
 * Turns a refresh-token response into an OAuthCredential by wrapping it in a RefreshTokenDtoHolder
 * with the user id and previous refresh token fixed at construction, then applying
 * tokenRefreshMapper.
 */
package app.data.repository

import app.auth.OAuthCredential
import app.dto.RefreshTokenDtoHolder
import app.mapper2.ModelMappers
import no.rensavo.sdk.android.apiclient.data.model.dto.OAuthRefreshTokenDto

internal class RefreshTokenSessionMapper(
    private val userId: String,
    private val refreshToken: String,
) : (OAuthRefreshTokenDto) -> OAuthCredential {
    override fun invoke(dto: OAuthRefreshTokenDto) =
        ModelMappers.tokenRefreshMapper.map(
            RefreshTokenDtoHolder(dto, userId, refreshToken)
        )
}
