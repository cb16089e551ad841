/*
 * Wrapper holding one NoticeMessagePopup under message; unlike the other classes here, it does not
 * declare Serializable.
 */
package cn.evvomex.passenger.bean;

public class ResultNoticeMessagePopup {

    private NoticeMessagePopup message;

    public NoticeMessagePopup getMessage() {
        return message;
    }

    public void setMessage(NoticeMessagePopup message) {
        this.message = message;
    }


}
