package banner

/**
 * The banner group repository as the banner group screen holds it: the repository it wraps
 * ([source], whose local store the screen observes) and that repository's fetch.
 */
class BannerGroupRepository(val source: domain.BannerGroupRepository) : domain.BannerGroupRepository by source
