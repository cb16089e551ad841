/*
 * Holds one notice entry: an id, a title, a subhead, a title image URL string and a creation date
 * stored as a long.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;

/**
 * 通知消息
 */
public class NoticeMessage implements Serializable {

    private int id;
    private String title;
    private String subhead;
    /**
     * The image URL is stored as a raw string; the bean neither parses nor checks it, so an empty
     * or null value passes through unchanged.
     */
    private String titleImagesUrl;
    private long createDate;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubhead() {
        return subhead;
    }

    public void setSubhead(String subhead) {
        this.subhead = subhead;
    }

    public String getTitleImagesUrl() {
        return titleImagesUrl;
    }

    public void setTitleImagesUrl(String titleImagesUrl) {
        this.titleImagesUrl = titleImagesUrl;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }
}
