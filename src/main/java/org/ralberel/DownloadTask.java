package org.ralberel;

/**
 * One file to fetch: its key (the name under PathUtils), URL, MD5 and length, and how far it got.
 */
public class DownloadTask {
    private final String key;
    private final String url;
    private final String fileMd5;
    private final long fileLength;
    volatile long downloaded;
    volatile int progress;

    public DownloadTask(String key, String url, String fileMd5, long fileLength, long downloaded, int progress) {
        this.key = key;
        this.url = url;
        this.fileMd5 = fileMd5;
        this.fileLength = fileLength;
        this.downloaded = downloaded;
        this.progress = progress;
    }

    public String getKey() {
        return key;
    }

    public String getUrl() {
        return url;
    }

    public String getFileMd5() {
        return fileMd5;
    }

    public long getFileLength() {
        return fileLength;
    }

    /** Percent of the file on disk. */
    public int getProgress() {
        return progress;
    }
}
