/*
 * Holds an int score next to a ScoreLogsBean of log entries.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;

public class ResultScoreLog implements Serializable {

    /**
     * score is a primitive int, so it reads 0 when never set, while scoreLogs reads null.
     */
    private int score;
    private ScoreLogsBean scoreLogs;

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public ScoreLogsBean getScoreLogs() {
        return scoreLogs;
    }

    public void setScoreLogs(ScoreLogsBean scoreLogs) {
        this.scoreLogs = scoreLogs;
    }
}
