/*
 * Holds one item's review as four strings: id, score, comment and images. The score is text, so a
 * numeric rating needs parsing, and images is one string rather than a list; nothing here checks
 * any field.
 */
package com.torvibex.healthymall.module.home.mine.cityBean;

/**
 * 一件商品的评价
 */
public class MyGoodss {

    private String id;
    private String score;
    private String comment;
    private String images;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }
}
