/*
 * Serializable holder pairing one NoticeMessage with an int count; until their setters run, the
 * message is null and count reads 0.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;

public class NoticeMessagePopup implements Serializable {
    private NoticeMessage popupMsg;
    private int count;

    public NoticeMessage getPopupMsg() {
        return popupMsg;
    }

    public void setPopupMsg(NoticeMessage popupMsg) {
        this.popupMsg = popupMsg;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
