// Stand-in for the Baidu trace (track) SDK's Trace: a plain value holder naming the tracked entity.
package com.baidu.trace;

public class Trace {

    private final long serviceId;
    private final String entityName;
    private boolean needObjectStorage;

    public Trace(long serviceId, String entityName) {
        this.serviceId = serviceId;
        this.entityName = entityName;
    }

    public void setNeedObjectStorage(boolean needObjectStorage) {
        this.needObjectStorage = needObjectStorage;
    }
}
