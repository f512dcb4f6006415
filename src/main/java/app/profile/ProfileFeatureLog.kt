/*
 * Lazily supplies a log message that includes the profiles feature value, which may be null.
 */
package app.profile

class ProfileFeatureLog(private val input: app.model.FeatureToggle.UserProfiles?) : () -> Any {
    override fun invoke(): Any = "Evaluating profiles user feature: $input"
}
