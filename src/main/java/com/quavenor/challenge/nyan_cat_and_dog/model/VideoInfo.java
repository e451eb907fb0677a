/*
 * Mutable holder for one video's data, with plain getters and setters and no checks between
 * fields. imagePath, when set and not empty, names a file under the assets images folder that
 * VideoAdapter loads as the thumbnail. A newly constructed object has null strings, downloadId 0,
 * both flags false, and status and position 0. VideoAdapter renders such an object as an
 * unavailable row with no action buttons.
 */
package com.quavenor.challenge.nyan_cat_and_dog.model;

/**
 * Data holder for a video row. VideoAdapter reads its available, downloaded and downloadId fields
 * together to choose which buttons to show.
 */
public class VideoInfo {

    private String fileName;
    private String source;
    private String imagePath;
    private String title;
    private String subtitle;
    private String localPath;
    private String extension;
    /**
     * Kept as a long; VideoAdapter only compares it against 0.
     */
    private long downloadId;
    /**
     * When false, VideoAdapter ignores downloaded and downloadId and hides every action button.
     */
    private boolean available;
    /**
     * Checked before downloadId, so a downloaded item shows Delete whatever its downloadId is.
     */
    private boolean downloaded;
    private int status;
    private int position;

    public long getDownloadId() {
        return downloadId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setDownloadId(long downloadId) {
        this.downloadId = downloadId;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public int getStatus() {
        return status;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public String getFileName() {
        return fileName;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSource() {
        return source;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getTitle() {
        return title;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getLocalPath() {
        return localPath;
    }

    public boolean isAvailable() {
        return available;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public String getExtension() {
        return extension;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * The playback position in milliseconds that the video screens resume from.
     */
    public int getPosition() {
        return position;
    }
}
