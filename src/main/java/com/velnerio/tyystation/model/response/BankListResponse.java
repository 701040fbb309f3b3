/*
 * Reply of getbanklist: a list of DataBean entries that Gson fills from the JSON fields name and
 * code.
 */
package com.velnerio.tyystation.model.response;

/**
 * The bank dictionary (name and code).
 */
public class BankListResponse extends ListResponse<BankListResponse.DataBean> {

    public static class DataBean {
        private String name;
        private String code;

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }
    }
}
