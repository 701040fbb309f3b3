/*
 * Reply model for the consumption orders paid at the station. It holds the inherited status and
 * message, a list of order records under data, and one extra top-level value that is shared by the
 * whole reply. Each record holds its status, payment, vehicle, pump, fuel, price and peas values,
 * all as strings. Callers must parse any number or time themselves.
 */
package com.velnerio.tyystation.model.response;

/**
 * Orders paid at the station, with the server's time for the revoke window.
 */
public class ConsumeOrderListResponse extends ListResponse<ConsumeOrderListResponse.DataBean> {

    /**
     * Sits beside the list, not inside each record, so one server time applies to every order in
     * the reply; it is text like the rest.
     */
    private String currentTime;

    public String getCurrentTime() {
        return currentTime;
    }

    public static class DataBean {
        /** "1" unpaid, "2" pending, "3" paid, "4" revoked. */
        private String orderStatus;
        /**
         * Text, as is currentTime, so comparing the two means parsing both; no code here does
         * that.
         */
        private String payTime;
        private String carNo;
        private String orderNo;
        private String payAmount;
        private String payGunno;
        private String fuelDetail;
        private String contractPrice;
        private String unit;
        private String sumPeas;
        private String prePeas;

        public String getOrderStatus() {
            return orderStatus;
        }

        public String getPayTime() {
            return payTime;
        }

        public String getCarNo() {
            return carNo;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getPayAmount() {
            return payAmount;
        }

        public String getPayGunno() {
            return payGunno;
        }

        public String getFuelDetail() {
            return fuelDetail;
        }

        public String getContractPrice() {
            return contractPrice;
        }

        public String getUnit() {
            return unit;
        }

        public String getSumPeas() {
            return sumPeas;
        }

        public String getPrePeas() {
            return prePeas;
        }
    }
}
