/*
 * Reply model for one revoked order: the inherited status and message plus a single record under
 * data, where the list replies beside it carry a list.
 */
package com.velnerio.tyystation.model.response;

/**
 * Details of one revoked order.
 */
public class ConsumeRevokeOrderResponse extends StatusResponse {

    /**
     * One record, not a list; it is null until something sets it, as nothing in this class assigns
     * it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String orderNo;
        private String payCarNo;
        private String userName;
        private String payTime;
        private String remark;
        /**
         * The fee is a string, so it must be parsed before any arithmetic.
         */
        private String totalFee;

        public String getOrderNo() {
            return orderNo;
        }

        public String getPayCarNo() {
            return payCarNo;
        }

        public String getUserName() {
            return userName;
        }

        public String getPayTime() {
            return payTime;
        }

        public String getRemark() {
            return remark;
        }

        public String getTotalFee() {
            return totalFee;
        }
    }
}
