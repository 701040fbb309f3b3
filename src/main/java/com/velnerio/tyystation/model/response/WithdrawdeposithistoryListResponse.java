/*
 * Reply model for the withdrawal history: a list of records, each with its status, apply date,
 * order number, fees, audit remark and auditor, and peas, all as strings.
 */
package com.velnerio.tyystation.model.response;

public class WithdrawdeposithistoryListResponse extends ListResponse<WithdrawdeposithistoryListResponse.DataBean> {

    public static class DataBean {
        /**
         * Per-record status text, kept apart from the int status that the outer reply inherits
         * from StatusResponse for the request as a whole.
         */
        private String status;
        private String applyDate;
        private String orderNo;
        private String informationFees;
        private String auditRemark;
        private String auditName;
        private String peas;

        public String getStatus() {
            return status;
        }

        public String getApplyDate() {
            return applyDate;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getInformationFees() {
            return informationFees;
        }

        public String getAuditRemark() {
            return auditRemark;
        }

        public String getAuditName() {
            return auditName;
        }

        public String getPeas() {
            return peas;
        }
    }
}
