/*
 * Serializable bean describing a tour spot: its name, area, a head image, further images and a
 * body text. All five fields are Strings that start as null.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;

/**
 * 周边游景点
 */
public class TravelSpot implements Serializable {

    private String spotName;
    private String areaName;
    private String headImage;
    /**
     * A single String rather than a list; this class does no splitting or parsing of it.
     */
    private String images;
    /**
     * Stored verbatim; no length limit or formatting is applied.
     */
    private String content;

    public String getSpotName() {
        return spotName;
    }

    public void setSpotName(String spotName) {
        this.spotName = spotName;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
