// Stand-in for the media picker library: what to pick (type, how many) and the request code.
package com.quexin.pickmedialib;

public class MediaPickParameter {

    String type = "image/*";
    int max = 1;
    int requestCode;

    public MediaPickParameter picture() {
        type = "image/*";
        return this;
    }

    public MediaPickParameter video() {
        type = "video/*";
        return this;
    }

    public MediaPickParameter audio() {
        type = "audio/*";
        return this;
    }

    public MediaPickParameter max(int max) {
        this.max = max;
        return this;
    }

    public MediaPickParameter requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }
}
