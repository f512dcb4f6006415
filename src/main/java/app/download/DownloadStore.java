package app.download;

import java.util.Set;

import app.download2.DownloadState;
import downloads.DownloadEntry;

/**
 * Persistence for download entries, their progress and their segments, keyed by download id.
 */
public interface DownloadStore {
    Set getPendingDownloadIds();

    void insertDownload(DownloadEntry entry);

    void updateDownload(DownloadEntry entry);

    Object getDownload(String downloadId);

    void updateProgress(String downloadId, int status, long totalBytes, long downloadedBytes);

    boolean deleteDownload(String downloadId);

    void insertSegment(DownloadState downloadState);
}
