/*
 * Reply model for login: the inherited status and message plus one record holding the account's
 * role type, company id and company name, all as strings.
 */
package com.velnerio.tyystation.model.response;

public class LoginResponse extends StatusResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String roleType;
        private String companyId;
        private String company;

        public String getRoleType() {
            return roleType;
        }

        public String getCompanyId() {
            return companyId;
        }

        public String getCompany() {
            return company;
        }
    }
}
