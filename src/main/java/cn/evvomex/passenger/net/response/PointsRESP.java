/*
 * Wraps a reply whose resultObject nests a ResultPoints, a holder for one plain String array.
 */
package cn.evvomex.passenger.net.response;

/**
 * 服务范围 回执对象
 */
public class PointsRESP extends BaseRESP {

    private ResultPoints resultObject;

    public ResultPoints getResultObject() {
        return resultObject;
    }

    public void setResultObject(ResultPoints resultObject) {
        this.resultObject = resultObject;
    }

    /**
     * getPoints returns the stored array itself rather than a copy, and returns null until
     * setPoints runs.
     */
    public static class ResultPoints {

        private String[] points;

        public String[] getPoints() {
            return points;
        }

        public void setPoints(String[] points) {
            this.points = points;
        }
    }

}
