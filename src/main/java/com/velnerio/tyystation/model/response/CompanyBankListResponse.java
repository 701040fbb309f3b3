/*
 * A Gson-filled list of bank card entries in which every field is read as text.
 */
package com.velnerio.tyystation.model.response;

/**
 * The station's bank cards (also the reply of getCompanyAuditBankList).
 */
public class CompanyBankListResponse extends ListResponse<CompanyBankListResponse.DataBean> {

    public static class DataBean {
        /**
         * Held as text, while getCompanyAuditBankList filters with an int, so a status of 1
         * arrives here as "1".
         */
        private String auditStatus;
        private String bankName;
        private String bankCardNo;
        private String receiverName;
        /**
         * The value deletecompanybankinfo sends, and also one of the bankInfo keys that
         * withdrawdeposit expects.
         */
        private String bankNo;
        private String bankCode;

        public String getAuditStatus() {
            return auditStatus;
        }

        public String getBankName() {
            return bankName;
        }

        public String getBankCardNo() {
            return bankCardNo;
        }

        public String getReceiverName() {
            return receiverName;
        }

        public String getBankNo() {
            return bankNo;
        }

        public String getBankCode() {
            return bankCode;
        }
    }
}
