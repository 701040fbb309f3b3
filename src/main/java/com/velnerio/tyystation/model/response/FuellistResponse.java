/*
 * Reply model for the station's fuel list. Each record pairs a two-part label with a two-part key,
 * both split by "|", and adds a status and two prices kept as strings.
 */
package com.velnerio.tyystation.model.response;

public class FuellistResponse extends ListResponse<FuellistResponse.DataBean> {

    public static class DataBean {
        /** "type label|detail label", e.g. "汽油|92#". */
        private String fuelDetail;
        private String fuelStatus;
        /** "type key|detail key", the entry's identity. */
        private String fuelType;
        /**
         * Both prices are text and must be parsed before any arithmetic or comparison.
         */
        private String fuelPrice;
        private String contractPrice;

        public String getFuelDetail() {
            return fuelDetail;
        }

        public String getFuelStatus() {
            return fuelStatus;
        }

        public String getFuelType() {
            return fuelType;
        }

        public String getFuelPrice() {
            return fuelPrice;
        }

        public String getContractPrice() {
            return contractPrice;
        }
    }
}
