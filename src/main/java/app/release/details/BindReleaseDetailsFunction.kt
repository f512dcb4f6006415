/*
 * Callable reference to the fragment's bindReleaseDetails method, which renders one
 * ReleaseDetailsViewData onto the fragment's binding. It shows the content group and cover, builds
 * a subtitle from the date, a speed-adjusted playback duration and the series number, and sets
 * cover overlays for finished and upcoming releases. Primary button visibility depends on
 * protection support, release type and whether access is online, offline or preview only, while
 * secondary actions follow nullable flags on the release bundle. Description and rating are bound
 * last, outside the binding scope.
 */
package app.release.details

import app.model.BalanceUnit
import app.model.ContentTypeSets
import app.model.DownloadStatus
import app.model.ProgressInfo
import app.model.ReleaseType
import app.model.isOfflineAccessEnabled
import app.model.isOnlineAccessAvailable
import app.model.isPreviewEnabled
import app.model.isReleaseUpcoming
import kotlin.jvm.internal.FunctionReference
import logging.logWarn
import no.rensavo.presentation.common.view.DimensionAdjuster
import no.rensavo.presentation.common.view.ReleaseCoverView
import ro.echo.R
import util.format.TimeFormatter
import view.clicks.hide
import view.clicks.setVisibleIf

/**
* invoke(data: ReleaseDetailsViewData),
* from ReleaseDetailsFragment2
*/
class BindReleaseDetailsFunction(receiver: Any?) : FunctionReference(
    /* arity = */ 1,
    /* receiver = */ receiver,
    /* owner = */ ReleaseDetailsFragment2::class.java,
    /* name = */ "bindReleaseDetails",
    /* signature = */ "bindReleaseDetails(Lno/rensavo/presentation/release/details/ReleaseDetailsViewData;)V",
    /* flags = */ 0
), (ReleaseDetailsViewData) -> Any? {
    override fun invoke(p1: ReleaseDetailsViewData) {
        val self = receiver as ReleaseDetailsFragment2
        val data = p1
        // Stays null unless the release type is in ContentTypeSets.contentTypes; a null part is
        // later dropped by the blank filter.
        var playbackTime: String? = null

        // Inside this scope, unqualified view names resolve to the fragment's binding.
        with(self.binding) {
            // The content group is made visible before any field is filled.
            groupScreenContent.setVisibleIf(true)

            // The cover is loaded through the fragment's image loader, with
            // DimensionAdjuster.AspectRatioAdjuster passed as the dimension adjuster.
            ivReleaseCover.loadCover(self.imageLoader, data.releaseBundle.release.cover, DimensionAdjuster.AspectRatioAdjuster)

            // Set details

            with(data.releaseBundle.release) {
                with(detailView) {
                    text = data.releaseBundle.release.title
                }

                // Only content types get a playback time; every other type leaves playbackTime
                // null.
                if (type in ContentTypeSets.contentTypes) {
                    val formatter = self.durationFormatter
                    // The safe cast gives null when mediaInfo is not a PlaybackInfo, and that or a
                    // null duration ends in the empty string from the elvis operator.
                    playbackTime = with(data.releaseBundle.mediaInfo as? ProgressInfo.PlaybackInfo) {
                        this?.duration?.let {
                            // Duration in seconds, scaled by the playback speed
                            val totalSeconds = (it / data.playbackSpeed).toInt().coerceAtLeast(0)
                            // Example: a 5400-second duration at speed 1.5 gives 3600 total
                            // seconds, which splits into 1 hour, 0 minutes and 0 seconds; negative
                            // results are raised to 0.
                            val hours = (totalSeconds / 3600).coerceAtLeast(0)
                            val minutes = ((totalSeconds % 3600) / 60).coerceAtLeast(0)
                            val seconds = (totalSeconds % 60).coerceAtLeast(0)

                            // Only the duration formatter's context is used, to read the short
                            // unit labels from string resources.
                            val context = formatter.context
                            val hoursLabel = context.getString(R.string.format_hours_short_label)
                            val minutesLabel = context.getString(R.string.format_minutes_short_label)
                            val secondsLabel = context.getString(R.string.format_seconds_short_label)

                            // With both hours and minutes non-zero both are shown and seconds are
                            // dropped (3725 s gives 1 h 2 min); 3605 s shows hours only, under an
                            // hour shows minutes only, and under a minute shows seconds, so 0
                            // shows zero seconds.
                            if (hours > 0 && minutes > 0) {
                                return@let "$hours$hoursLabel $minutes$minutesLabel"

                            } else if (hours > 0) {
                                return@let "$hours$hoursLabel"

                            } else if (minutes > 0) {
                                return@let "$minutes$minutesLabel"

                            } else {
                                return@let "$seconds$secondsLabel"
                            }
                        } ?: ""

                    }
                }

                // Subtitle parts in order: date, playback time, series number; any of them can be
                // null.
                val metadata = listOf(
                    releaseDate?.let {
                        when (type) {
                            // Podcasts show a full formatted date; every other type shows only the
                            // year.
                            ReleaseType.PODCAST -> self.dateTimeFormatter.formatDate(it)
                            else -> it.year.toString()
                        }
                    },
                    playbackTime,
                    data.releaseBundle.seriesEntry?.releaseNumber?.let {
                        // Podcasts use their own number template, and releaseNumber is converted
                        // with toInt before it is formatted.
                        self.getString(when (type) {
                            ReleaseType.PODCAST -> R.string.tv_release_podcast_number_template
                            else -> R.string.tv_release_number_template
                        }, it.toInt())
                    }
                )

                // Null, empty and whitespace-only parts are removed, so a release with no date and
                // no number shows only the playback time.
                tvReleaseSubtitle.setElementsText(metadata.filterNot { it.isNullOrBlank() }, null)

                // Clears any overlay from an earlier binding, so the finished and upcoming checks
                // below start from a bare cover.
                ivReleaseCover.removeCoverOverlay()

                // Progress
                if (data.releaseBundle.isFinished == true) {
                    // Only an explicit true shows the finished overlay; null and false leave the
                    // cover bare.
                    self.binding.ivReleaseCover.setCoverOverlay(
                        position = ReleaseCoverView.CoverOverlayPosition.TOP_RIGHT,
                        textRes = R.string.tv_finished
                    )
                }

                self.binding.contentBinding.let { actions ->
                    data.releaseBundle.isFinished.let {
                        // A null isFinished hides the finish action; a non-null value shows it and
                        // is mirrored through isActivated.
                        if (it == null) {
                            actions.btActionFinish.hide()
                        } else {
                            actions.btActionFinish.setVisibleIf(true)
                            actions.btActionFinish.isActivated = it
                        }
                    }
                }

                // Upcoming
                if (data.releaseBundle.isReleaseUpcoming()) {
                    // Runs after the finished check, at the same TOP_RIGHT position, and fills the
                    // upcoming template with the short date-time of mediaAvailableFrom.
                    self.binding.ivReleaseCover.setCoverOverlay(
                        position = ReleaseCoverView.CoverOverlayPosition.TOP_RIGHT,
                        text = self.getString(
                            R.string.bt_release_details_upcoming_label_template,
                            self.dateTimeFormatter.formatShortDateTime(data.releaseBundle.release.mediaAvailableFrom)
                        ),
                        backgroundTintRes = R.color.primary_background_default
                    )
                }

                // Action buttons
                if (data.releaseBundle.isProtectionSupported == false) {
                    // An explicit false hides the play, preview and read buttons, and the
                    // external-app button shows only when the feature router reports a fallback
                    // app; null protection falls through to the type checks.
                    self.binding.btPlayReleasePreview.hide()
                    self.binding.btPlayRelease.hide()
                    self.binding.btReadRelease.hide()
                    self.binding.btOpenExternalApp.setVisibleIf(self.featureRouter.hasExternalContentFallbackApp)
                } else if (type in ContentTypeSets.contentTypes) {
                    self.binding.btReadRelease.hide()
                    self.binding.btOpenExternalApp.hide()

                    // Full access means online availability or enabled offline access; without it,
                    // preview availability decides.
                    val isReadAvailable = data.releaseBundle.isOnlineAccessAvailable() || data.releaseBundle.isOfflineAccessEnabled()

                    if (isReadAvailable) {
                        self.binding.btPlayRelease.setVisibleIf(true)
                        self.binding.btPlayReleasePreview.hide()
                        self.binding.tvReleaseAccessibilityHint.hide()
                    } else if (data.releaseBundle.isPreviewEnabled()) {
                        self.binding.btPlayReleasePreview.setVisibleIf(true)
                        self.binding.btPlayRelease.hide()

                        // The accessibility hint is shown for preview-only releases that are not
                        // upcoming, and is not touched for upcoming ones.
                        if (!data.releaseBundle.isReleaseUpcoming()) {
                            self.binding.tvReleaseAccessibilityHint.setVisibleIf(true)
                        }
                    } else {
                        self.binding.btPlayReleasePreview.hide()
                        self.binding.btPlayRelease.hide()
                        self.binding.tvReleaseAccessibilityHint.hide()
                    }

                } else if (type == ReleaseType.E_BOOK) {
                    // E-books use the read button, so the play, preview and external-app buttons
                    // are hidden.
                    self.binding.btPlayRelease.hide()
                    self.binding.btPlayReleasePreview.hide()
                    self.binding.btOpenExternalApp.hide()

                    val isReadAvailable = data.releaseBundle.isOnlineAccessAvailable() || data.releaseBundle.isOfflineAccessEnabled()

                    if (isReadAvailable) {
                        self.binding.btReadRelease.setVisibleIf(true)
                        self.binding.tvReleaseAccessibilityHint.hide()
                    } else if (data.releaseBundle.isPreviewEnabled()) {
                        // With preview only, the read button stays hidden, a warning is logged and
                        // the accessibility hint is shown.
                        self.binding.logWarn {
                            "Action button is hidden because external content application is not presented!"
                        }
                        self.binding.btReadRelease.hide()
                        self.binding.tvReleaseAccessibilityHint.setVisibleIf(true)
                    } else {
                        self.binding.btReadRelease.hide()
                        self.binding.tvReleaseAccessibilityHint.hide()
                    }
                } else {
                    // Types that are neither content types nor e-books get no primary action
                    // button.
                    self.binding.btPlayReleasePreview.hide()
                    self.binding.btPlayRelease.hide()
                    self.binding.btReadRelease.hide()
                    self.binding.btOpenExternalApp.hide()
                }

                // Secondary actions

                self.binding.contentBinding.let { actions ->
                    if (data.releaseBundle.isProtectionSupported != true) {
                        // The wishlist action needs protection support to be explicitly true, so
                        // null hides it here, unlike the play buttons, and it also needs a
                        // non-null isInWishlist.
                        actions.btActionWishlist.hide()
                    } else if (data.releaseBundle.isInWishlist != null) {
                        actions.btActionWishlist.setVisibleIf(true)
                        // The enclosing branch has already checked isInWishlist for null.
                        actions.btActionWishlist.isActivated = data.releaseBundle.isInWishlist!!
                    } else {
                        actions.btActionWishlist.hide()
                    }

                    // The download view shows when offline access is enabled or a download has
                    // already COMPLETED.
                    self.binding.contentBinding.viewDownload.setVisibleIf(
                        data.releaseBundle.isOfflineAccessEnabled() || data.releaseBundle.downloadStatus == DownloadStatus.COMPLETED
                    )

                    // The user rating container uses the same access test as the play and read
                    // buttons.
                    self.binding.containerUserRating.setVisibleIf(
                        (data.releaseBundle.isOnlineAccessAvailable() || data.releaseBundle.isOfflineAccessEnabled())
                    )

                    data.releaseBundle.isFavorite.let {
                        // Same null pattern as the finish action: null hides the primary action,
                        // otherwise isFavorite is mirrored through isActivated.
                        if (it == null) {
                            actions.primaryAction.hide()
                        } else {
                            actions.primaryAction.setVisibleIf(true)
                            actions.primaryAction.isActivated = it
                        }
                    }

                    // The purchase label shows only for an explicit true, but its text is set
                    // below either way.
                    actions.tvPurchase.setVisibleIf(data.releaseBundle.isPurchasable == true)

                    // The price is the first entry in BalanceUnit.XCR; a null price list or no
                    // such entry gives 0F.
                    with(data.releaseBundle.prices?.find { price -> price.currency == BalanceUnit.XCR }?.price ?: 0F) price@{
                        with(actions.tvPurchase) {
                            // Zero uses the plain purchase label; otherwise the plural form is
                            // picked by the price truncated to Int (2.5 picks the form for 2),
                            // while the text shows the number formatter's trimmed value.
                            if (this@price == 0F) {
                                setText(R.string.bt_release_purchase)
                            } else {
                                text = resources.getQuantityString(
                                    R.plurals.bt_release_purchase,
                                    this@price.toInt(),
                                    self.numberFormatter.formatTrimmed(this@price)
                                )
                            }
                        }
                    }
                }
            }
        }

        // Details

        self.binding.groupReleaseDescription.setVisibleIf(!data.releaseBundle.release.description.isNullOrBlank())
        // The text is assigned even when blank; only the group's visibility depends on it.
        self.binding.descriptionView.text = data.releaseBundle.release.description

        // Rating

        data.releaseBundle.rating?.run {
            // This runs only for a non-null rating; with none, this call does not update the
            // rating view or the vote count.
            self.binding.ratingView.setRating(value)
            self.binding.tvTotalVotes.apply {
                total?.let {
                    // A known total shows the count through the template as an Int; a null total
                    // hides the view.
                    setVisibleIf(true)
                    text = self.getString(R.string.tv_release_details_rating_total_count_template, it.toInt())
                }
                    ?: run {
                        hide()
                    }
            }
        }

        return
    }
}
