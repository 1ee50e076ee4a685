/*
 * Thumbnail and full-size addresses of one grid picture; it is Serializable so lists of it can
 * travel in Intent extras to the preview screen.
 */
package com.torvibex.healthymall.widget.ninegrid;

import java.io.Serializable;

/**
 * 九宫格里的一张图：缩略图地址与大图地址。
 */
public class ImageInfo implements Serializable {

    private String thumbnailUrl;
    private String bigImageUrl;

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getBigImageUrl() {
        return bigImageUrl;
    }

    public void setBigImageUrl(String bigImageUrl) {
        this.bigImageUrl = bigImageUrl;
    }
}
