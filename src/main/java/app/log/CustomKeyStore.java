/*
 * Store of custom keys for logging: set, remove, list or clear keys, log messages, and attach a
 * user and a crash handler.
 */
package app.log;

import app.downloads.DownloaderListener;

import kotlin.Unit;

import java.util.Collection;

import app.download7.CrashHandler;

public interface CustomKeyStore {
	Collection<String> getKeys();

	void setUser(DownloaderListener downloaderListener);

	Unit log(String message);

	Unit setCustomKey(String key, Object value);

	Unit removeCustomKey(String key);

	void clear();

	void setCrashListener(CrashHandler crashHandler);
}
