/*
 * Contract for the remote data client. It exposes its OkHttpClient and OAuthCredential settings,
 * accepts a RequestListener, and wraps each remote call (progress reports, stream lookups, report
 * submission) in a Result.
 */
package app.auth5;

import app.auth.OAuthCredential;
import app.content.Progress;
import app.content.QueryResponse;
import app.content.Report;

import keys.AudioQualityKey;
import keys.AvailabilityKey;

import result.Result;

import okhttp3.OkHttpClient;

import authlisteners.RequestListener;

import kotlin.Unit;

public interface RemoteDataApi {
	OkHttpClient getClient();

	OAuthCredential getSettings();

	void setListener(RequestListener listener);

	void setSettings(OAuthCredential settings);

	Result<Progress> reportProgress(Progress item);

	Result<QueryResponse> getReleasePreviewStream(String childById);

	Result<QueryResponse> getStreamOfType(AvailabilityKey availabilityKey, String offerType, AudioQualityKey qualityKey);

	Result<Unit> sendReport(Report report);

	/**
	 * Authentication calls live on a separate factory reached from here.
	 */
	RequestFactory getRequestFactory();
}
