/*
 * Reply model for a company's invoice applications: the inherited status and message, plus a list
 * of records under data whose type, status, number and date are all kept as strings.
 */
package com.velnerio.tyystation.model.response;

public class CompanyInvoiceListResponse extends ListResponse<CompanyInvoiceListResponse.DataBean> {

    /**
     * Has getters only and no constructor, so nothing in this class sets the fields; all four stay
     * null until they are filled from outside.
     */
    public static class DataBean {
        private String invoiceType;
        private String applyStatus;
        private String invoiceNo;
        private String applyDate;

        public String getInvoiceType() {
            return invoiceType;
        }

        public String getApplyStatus() {
            return applyStatus;
        }

        public String getInvoiceNo() {
            return invoiceNo;
        }

        public String getApplyDate() {
            return applyDate;
        }
    }
}
