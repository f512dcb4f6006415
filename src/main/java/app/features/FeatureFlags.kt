/*
 * Reads the app's feature switches and one fallback-app name from resources once, at construction.
 * Every value is a `val`, so a change to those resources is seen only by a new instance.
 */
package app.features

import android.content.Context
import app.resources2.getResBoolean
import ro.echo.R

class FeatureFlags(val context: Context) {

    val ebooksEnabled = context.getResBoolean(R.bool.feature_ebooks_enabled)
    val bottomNavigationLabelsEnabled =
        context.getResBoolean(R.bool.feature_bottom_navigation_labels_enabled)
    val bookshelvesEnabled = context.getResBoolean(R.bool.feature_bookshelves_enabled)
    val balanceEnabled = context.getResBoolean(R.bool.feature_balance_enabled)
    val onboardingEnabled = context.getResBoolean(R.bool.feature_onboarding_enabled)
    val elviTecEnabled = context.getResBoolean(R.bool.feature_external_catalog_enabled)
    val onboardingLightStatusBar = context.getResBoolean(R.bool.onboarding_light_status_bar)
    val externalContentFallbackApp: String =
        context.getString(R.string.feature_external_content_fallback_app)
    /**
     * Whitespace-only text also counts as having no fallback app, because `isNullOrBlank` treats
     * blank strings as absent.
     */
    val hasExternalContentFallbackApp = !externalContentFallbackApp.isNullOrBlank()
    val sharingEnabled = context.getResBoolean(R.bool.feature_sharing_enabled)
    val greetingsProfileNameEnabled =
        context.getResBoolean(R.bool.feature_greetings_profile_name_enabled)
    val seriesSearchEnabled = context.getResBoolean(R.bool.feature_series_search_enabled)
    val profileSelectorEnabled = context.getResBoolean(R.bool.feature_profile_selector_enabled)
}
