package cn.evvomex.passenger.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The configs list is held by reference and is null until it is set.
 */
public class ResultUserConfig implements Serializable{

    private List<UserConfigInfoBean> configs;

    public List<UserConfigInfoBean> getConfigs() {
        return configs;
    }

    public void setConfigs(List<UserConfigInfoBean> configs) {
        this.configs = configs;
    }
}
