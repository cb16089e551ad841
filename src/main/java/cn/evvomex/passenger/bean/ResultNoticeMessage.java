/*
 * Serializable wrapper holding a NoticeMessagePageBean under messages, null until setMessages is
 * called.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;

public class ResultNoticeMessage implements Serializable {

    private NoticeMessagePageBean messages;

    public NoticeMessagePageBean getMessages() {
        return messages;
    }

    public void setMessages(NoticeMessagePageBean messages) {
        this.messages = messages;
    }

}
