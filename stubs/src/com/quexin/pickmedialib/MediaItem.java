// Stand-in for the media picker library: one picked item.
package com.quexin.pickmedialib;

public class MediaItem {

    private final String path;

    MediaItem(String path) {
        this.path = path;
    }

    /** The picked item's content uri as a string. */
    public String getPath() {
        return path;
    }
}
