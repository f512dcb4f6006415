package app.mapping

import app.model.ReleaseAvailability

/**
 * Mapper that combines a partial [release.ReleaseAvailability] with a [NextReleaseAvailabilityContainer]
 * to produce a complete [ReleaseAvailability] domain model.
 */
object ResultMapper : (release.ReleaseAvailability?, NextReleaseAvailabilityContainer) -> ReleaseAvailability {

    override fun invoke(
        partial: release.ReleaseAvailability?,
        container: NextReleaseAvailabilityContainer,
    ): ReleaseAvailability {
        // A present release bundle wins regardless of the partial state.
        container.releaseBundle?.let {
            return ReleaseAvailability.Available(it)
        }

        // The series is used only when the partial state is unavailable. Any other case, or a
        // missing series, gives Unspecified.
        if (partial is release.ReleaseAvailability.Unavailable) {
            container.series?.let {
                return ReleaseAvailability.Unavailable(it)
            }
        }

        return ReleaseAvailability.Unspecified
    }
}
