package org.ralberel;

/**
 * What the download bar shows.
 */
public enum DownloadStatus {
    DOWNLOADING, PAUSE, FINISH, ERROR
}
