package app.logging;

import android.app.Application;

import app.model.EntityType;
import app.model.Link;
import app.session2.LegacyAuthMigrationAgent;

/** Interface defining the contract of a logger implementation. */
public interface Logger2 {

	/**
	 * Enables or disables this logger.
	 *
	 * @param enabled {@code false} to disable this logger
	 */
	void setEnabled(boolean enabled);

	/**
	 * Defines the level of this logger.
	 *
	 * @param level the log level
	 */
	void setLogLevel(int level);

	/**
	 * Initializes the logger.
	 *
	 * @param context the application
	 * @param key the setup key
	 */
	void initialize( Application context, String key);

	/**
	 * Sets the identifier used by the logger to track user ID.
	 *
	 * @param id the ID
	 */
	void setUserId(String id);

	/**
	 * Sets the identifier used by the logger to track user name.
	 *
	 * @param name the name
	 */
	void setUserName(String name);

	/**
	 * Sets a custom dimension attribute.
	 *
	 * @param key the custom dimension key
	 * @param value the dimension value
	 */
	void setCustomDimension(int key, String value);

	/** Clear any set user information.  */
	void clear();

	/**
	 * Sets the identifier used by the logger to track the current screen.
	 *
	 * @param title the current screen
	 */
	void setScreen(String title);

	/**
	 * Sets an attribute for analytics tracking.
	 *
	 * @param key the key to track
	 * @param value the value to a specific attribute
	 */
	void setAttribute(String key, EntityType value);

	/**
	 * Sets the listener of this logger.
	 *
	 * @param controller the {@link LegacyAuthMigrationAgent}
	 */
	void setListener(LegacyAuthMigrationAgent controller);

	/**
	 * Sets a user attribute for analytics tracking.
	 *
	 * @param key the user attribute key to track
	 * @param value the value to a specific user attribute
	 */
	void setUserProperty(String key, String value);

	/**
	 * Sets the referrer.
	 *
	 * @param referrer the referral ID
	 */
	void setReferrer(String referrer);

	/**
	 * Sets the campaign.
	 *
	 * @param campaignTag The campaign tag
	 */
	void setCampaign(String campaignTag);

	/**
	 * Sets the country.
	 *
	 * @param countryCode the country code
	 */
	void setCountry(String countryCode);

	/**
	 * Sets the source tag.
	 *
	 * @param sourceTag the Source tag value
	 */
	void setSource(String sourceTag);

	/**
	 * Sets the language.
	 *
	 * @param languageCode the language code
	 */
	void setLanguage(String languageCode);

	/**
	 * Sets the environment.
	 *
	 * @param name the name of the environment
	 */
	void setEnvironment(String name);

	/**
	 * Sets the region.
	 *
	 * @param regionCode the region code
	 */
	void setRegion(String regionCode);

	/**
	 * Sets the app version.
	 *
	 * @param versionCode version.
	 */
	void setAppVersion(String versionCode);

	/**
	 * Sets the sample rate.
	 *
	 * @param sampleRate the sample rate
	 */
	void setSampleRate(float sampleRate);

	/** Flush any pending events.  */
	void flush();

	/**
	 * Logs a message for a given priority.
	 *
	 * @param priority the log priority
	 * @param tag the event tag
	 * @param message the event message content
	 */
	void logMessage(int priority, String tag, String message);

	/**
	 * Logs an error.
	 *
	 * @param tag the event tag
	 * @param message the event message content
	 * @param throwable the error details
	 */
	void logError(String tag, String message, Link throwable);

	/**
	 * Logs a screen view.
	 *
	 * @param screenName the screen name
	 */
	void logScreen(String screenName);

	/**
	 * Logs an analytics event.
	 *
	 * @param eventName the event name
	 * @param attributes the attributes tracked with this event
	 */
	void logEvent(String eventName, PlaybackCommand attributes);

	/**
	 * Logs a timed analytics event.
	 *
	 * @param eventName the timed event name
	 * @param attributes the attributes tracked with this event
	 */
	void logTimedEvent(String eventName, PlaybackCommand attributes);
}
