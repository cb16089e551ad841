/*
 * Groups a set of addresses: two single UserCommonAddrBean slots, home and company, and two lists
 * of the same type, commonAddrs and recommendAddrs.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;
import java.util.List;

public class ResultUserAddrs implements Serializable {

    /**
     * commonAddrs : []
     * company : {}
     * home : {}
     * recommendAddrs : []
     */

    private UserCommonAddrBean home;
    /**
     * home and company are separate fields from the lists, so the same address can also appear in
     * either list, and nothing here removes duplicates.
     */
    private UserCommonAddrBean company;
    /**
     * Both lists start as null rather than empty, and the setters keep the caller's list reference
     * without copying it.
     */
    private List<UserCommonAddrBean> commonAddrs;
    private List<UserCommonAddrBean> recommendAddrs;

    public UserCommonAddrBean getHome() {
        return home;
    }

    public void setHome(UserCommonAddrBean home) {
        this.home = home;
    }

    public UserCommonAddrBean getCompany() {
        return company;
    }

    public void setCompany(UserCommonAddrBean company) {
        this.company = company;
    }

    public List<UserCommonAddrBean> getCommonAddrs() {
        return commonAddrs;
    }

    public void setCommonAddrs(List<UserCommonAddrBean> commonAddrs) {
        this.commonAddrs = commonAddrs;
    }

    public List<UserCommonAddrBean> getRecommendAddrs() {
        return recommendAddrs;
    }

    public void setRecommendAddrs(List<UserCommonAddrBean> recommendAddrs) {
        this.recommendAddrs = recommendAddrs;
    }
}
