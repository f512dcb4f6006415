/*
 * Fetches one page of releases. It picks the preset release image width and builds a paging query
 * for the "releases" slug. Both are passed to the caller-supplied request function, and its
 * Response is returned unchanged.
 */
package app.release2

import app.content2.AvatarSource.AvatarType
import retrofit2.Response as e0_2
import no.rensavo.data.common.model.dto.ReleasesCollectionResultDto
import release2.ReleaseRemoteDataSource

suspend fun fetchReleasesPaginatedPage(
	fetchPage: suspend (width: String, query: String) -> e0_2<ReleasesCollectionResultDto>,
	dataSource: ReleaseRemoteDataSource,
	page: Int,
	pageSize: Int,
): e0_2<ReleasesCollectionResultDto> {
	val avatarWidth = dataSource.mapper.presetWidths(AvatarType.RELEASE)
	val query = dataSource.pager.buildPagingQuery(
		page = page,
		pageSize = pageSize,
		slug = "releases",
	)
	return fetchPage(avatarWidth, query)
}
