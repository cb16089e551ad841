/*
 * Holds one step of an order's progress list: a title, a content line, and flags for whether the
 * step is the current one, the last one and already reached. Title, content and last are fixed at
 * construction, while current and reached can be changed later through their setters.
 */
package cn.evvomex.passenger.activity.kuaidi.model;

/**
 * 快件订单进度条目
 */
public class ProcessItem {

    private String title;

    private String content;

    /**
     * 是否当前步骤
     */
    private boolean current;

    /**
     * 是否最后一步
     */
    private boolean last;

    /**
     * 是否已到达
     */
    private boolean reached;

    public ProcessItem(String title, String content, boolean current, boolean last, boolean reached) {
        this.title = title;
        this.content = content;
        this.current = current;
        this.last = last;
        this.reached = reached;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public boolean isCurrent() {
        return current;
    }

    public void setCurrent(boolean current) {
        this.current = current;
    }

    public boolean isLast() {
        return last;
    }

    public boolean isReached() {
        return reached;
    }

    public void setReached(boolean reached) {
        this.reached = reached;
    }
}
