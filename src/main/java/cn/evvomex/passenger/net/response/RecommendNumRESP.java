/*
 * Wraps a reply whose resultObject nests ResultRecommendNum, which holds two counts, total and
 * completed, read through getters.
 */
package cn.evvomex.passenger.net.response;

/**
 * 推荐人数 回执对象
 */
public class RecommendNumRESP extends BaseRESP {

    private ResultRecommendNum resultObject;

    public ResultRecommendNum getResultObject() {
        return resultObject;
    }

    public void setResultObject(ResultRecommendNum resultObject) {
        this.resultObject = resultObject;
    }

    public static class ResultRecommendNum {

        /**
         * Boxed Integer, so both counts are null until set, and unboxing either into an int before
         * then throws NullPointerException.
         */
        private Integer total;
        private Integer completed;

        public Integer getTotal() {
            return total;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        public Integer getCompleted() {
            return completed;
        }

        public void setCompleted(Integer completed) {
            this.completed = completed;
        }
    }

}
