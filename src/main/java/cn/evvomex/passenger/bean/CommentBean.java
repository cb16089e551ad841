/*
 * Serializable wrapper holding one driver comment object, null until set.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;

/**
 * 订单评价
 */
public class CommentBean implements Serializable {

    private DriverCommentBean driverComment;

    public DriverCommentBean getDriverComment() {
        return driverComment;
    }

    public void setDriverComment(DriverCommentBean driverComment) {
        this.driverComment = driverComment;
    }
}
