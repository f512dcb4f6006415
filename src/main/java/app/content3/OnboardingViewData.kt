/*
 * Parcelable set of resource ids for one onboarding screen, where imageRes may be null.
 */
package app.content3

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OnboardingViewData(val titleRes: Int,
                              val subtitleRes: Int,
                              val imageRes: Int?
) : Parcelable
