/*
 * Turns each stored feature entity into a profile toggle as it is collected, then passes it
 * downstream.
 */
package app.user.profile

import app.data.UserFeatureEntity
import app.mapping.ContentMappers
import app.model.FeatureToggle
import kotlinx.coroutines.flow.FlowCollector

internal class ProfileMappingCollector<T>(
    private val downstream: FlowCollector<FeatureToggle.UserProfiles?>,
) : FlowCollector<T> {
  override suspend fun emit(value: T) {
    // A null entity, or one that maps to another toggle type, is sent on as null.
    downstream.emit(
      (value as UserFeatureEntity?)?.let { ContentMappers.featureToggleMapper.map(it) }
        as? FeatureToggle.UserProfiles
    )
  }
}
