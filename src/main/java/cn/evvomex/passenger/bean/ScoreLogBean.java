/*
 * Holds one score-change entry as a Serializable bean: an int score, a description text and a long
 * creation time. Each field is read and written only through its plain getter and setter.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;

/**
 * 积分明细
 */
public class ScoreLogBean implements Serializable {

    private int score;
    private String description;
    private long createTime;

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
