/*
 * Wraps a list of ScoreLogBean entries in result, and ResultScoreLog holds one of these beside its
 * score.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;
import java.util.List;

public class ScoreLogsBean implements Serializable {

    private List<ScoreLogBean> result;

    public List<ScoreLogBean> getResult() {
        return result;
    }

    public void setResult(List<ScoreLogBean> result) {
        this.result = result;
    }

}
