package app.user.profile

import api2.BeatApiService
import api2.CommonApiCallHandler
import app.content2.ImagePresets
import preferences.Preferences

/**
 * Remote data source for user profiles.
 */
class ProfileRemoteDataSource(
  private val localSource: CommonApiCallHandler,
  internal val apiClient: BeatApiService,
  private val preferences: Preferences,
  internal val avatarResolver: ImagePresets
)
