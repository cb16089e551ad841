package cn.evvomex.passenger.bean;

import java.io.Serializable;

/**
 * 砍价记录
 */
public class BargainLog implements Serializable {

    private Long bargainPrice;
    private long createTime;

    public Long getBargainPrice() {
        return bargainPrice;
    }

    public void setBargainPrice(Long bargainPrice) {
        this.bargainPrice = bargainPrice;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
