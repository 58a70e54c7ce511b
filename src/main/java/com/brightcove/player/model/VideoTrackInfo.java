package com.brightcove.player.model;

/**
 * Describes a single video track (rendition) and its quality.
 */
public class VideoTrackInfo {

    /**
     * Index of the track group this track belongs to.
     */
    public final int trackGroupIndex;

    /**
     * Index of this track within its track group.
     */
    public final int trackIndexInGroup;

    /** Frame width. */
    public final int width;

    /** Frame height. */
    public final int height;

    /** Bitrate in bits per second; values of {@code 0} or less are shown as {@code 0k}. */
    public final int bitrate;

    public VideoTrackInfo(int trackGroupIndex, int trackIndexInGroup,
                          int width, int height, int bitrate) {
        this.trackGroupIndex = trackGroupIndex;
        this.trackIndexInGroup = trackIndexInGroup;
        this.width = width;
        this.height = height;
        this.bitrate = bitrate;
    }

    /**
     * A human-readable label suitable for display in a quality-picker UI.
     * <p>Examples: "720p HD (2500k)", "240p (500k)", "640p (1200k)"
     */
    public String getDisplayString() {
        StringBuilder sb = new StringBuilder();
        // Heights up to 270 show as "240p", 271 to 360 as "360p" and 361 to 540 as "540p". 541 to
        // 719 show the raw height, so 640 gives "640p". 720 or more adds " HD", so 1080 gives
        // "1080p HD".
        if (height <= 270) {
            sb.append("240p");
        } else if (height <= 360) {
            sb.append("360p");
        } else if (height <= 540) {
            sb.append("540p");
        } else if (height >= 720) {
            sb.append(height).append("p HD");
        } else {
            sb.append(height).append("p");
        }
        // Integer division truncates, so 2,500,000 bps shows as "2500k" and 999 bps as "0k".
        int kbps = bitrate > 0 ? bitrate / 1000 : 0;
        sb.append(" (").append(kbps).append("k)");
        return sb.toString();
    }

    @Override
    public String toString() {
        return "VideoTrackInfo{"
                + "trackGroupIndex=" + trackGroupIndex
                + ", trackIndexInGroup=" + trackIndexInGroup
                + ", display=" + getDisplayString()
                + '}';
    }
}
