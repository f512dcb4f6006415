/*
 * Leveled logging contract keyed by a subject object; errors also take a DownloadFailureReason and
 * a throwable and return a boolean.
 */
package app.log;

import download.DownloadTarget;

import app.model.DownloadFailureReason;

public interface Logger2 {
	void logDebug(Object subject, String message);

	void logInfo(Object subject, String message);

	boolean logError(String message, Object subject, DownloadFailureReason reason, Throwable throwable);

	void logWarning(Object subject, String message);

	void setTag(String tag);

	DownloadTarget getDelegate();
}
