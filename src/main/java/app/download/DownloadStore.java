/*
 * Contract for a download store: list pending download ids, fetch or delete one by id, record
 * status and byte progress, insert segments, and add or remove event listeners.
 */
package app.download;

import java.util.Set;

import app.download2.DownloadState;
import downloader.DownloadEventListener;

public interface DownloadStore {
    Set<String> getPendingDownloadIds();

    void removeDownloadListener(DownloadEventListener listener);

    void addDownloadListener(DownloadEventListener listener);

    Object getDownload(String downloadId);

    void updateProgress(String downloadId, int status, long totalBytes, long downloadedBytes);

    boolean deleteDownload(String downloadId);

    void insertSegment(DownloadState downloadState);
}
