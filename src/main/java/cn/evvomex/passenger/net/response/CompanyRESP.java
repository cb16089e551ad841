/*
 * Wraps a reply whose resultObject is the nested ResultCompany, which carries the list of
 * CompanyBean entries.
 */
package cn.evvomex.passenger.net.response;

import cn.evvomex.passenger.bean.CompanyBean;

import java.util.List;

/**
 * 所属公司 回执对象
 */
public class CompanyRESP extends BaseRESP {

    private ResultCompany resultObject;

    public ResultCompany getResultObject() {
        return resultObject;
    }

    public void setResultObject(ResultCompany resultObject) {
        this.resultObject = resultObject;
    }

    /**
     * getCompanies returns the stored list reference itself, so a caller's changes to it show up
     * here; it is null until set.
     */
    public static class ResultCompany {

        private List<CompanyBean> companies;

        public List<CompanyBean> getCompanies() {
            return companies;
        }

        public void setCompanies(List<CompanyBean> companies) {
            this.companies = companies;
        }
    }

}
