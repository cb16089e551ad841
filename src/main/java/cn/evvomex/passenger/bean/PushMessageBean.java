/*
 * Holds one push message: category and sub-category strings, a title, its content and an int
 * object id. Values are stored as given.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;

/**
 * 推送消息
 */
public class PushMessageBean implements Serializable {

    private String cate;
    private String subCate;
    private String title;
    private String content;
    /**
     * objId is a primitive int, so a message without one reads as 0.
     */
    private int objId;

    public String getCate() {
        return cate;
    }

    public void setCate(String cate) {
        this.cate = cate;
    }

    public String getSubCate() {
        return subCate;
    }

    public void setSubCate(String subCate) {
        this.subCate = subCate;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getObjId() {
        return objId;
    }

    public void setObjId(int objId) {
        this.objId = objId;
    }
}
