package bannerdata

/** The app's banner group repository under the name the banner group screen casts to. */
typealias DefaultBannerGroupRepository = app.banner.BeatNorleRelRepository
