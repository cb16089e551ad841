/*
 * Pairs a free-text comment on a driver with a float score; both are stored unchecked and default
 * to null and 0.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;

/**
 * 对司机的评价
 */
public class DriverCommentBean implements Serializable {

    private String content;
    private float score;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }
}
