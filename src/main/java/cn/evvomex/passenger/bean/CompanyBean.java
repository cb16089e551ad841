/*
 * Serializable holder pairing a company's numeric id with its name; companyId reads 0 when never
 * set.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;

/**
 * 所属公司
 */
public class CompanyBean implements Serializable {

    private int companyId;
    private String name;

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
