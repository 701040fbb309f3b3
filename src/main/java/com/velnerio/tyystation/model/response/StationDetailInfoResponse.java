/*
 * Reply model for the station's own details. It holds the inherited status and message and one
 * record under data. The record holds the station's type, company, QR code, account, names,
 * phones, address, status and image fields, every one kept as a string.
 */
package com.velnerio.tyystation.model.response;

/**
 * The station's details; also posted on EventBus for the Me tab.
 */
public class StationDetailInfoResponse extends StatusResponse {

    /**
     * One record, not a list; it is null until something sets it, as nothing in this class assigns
     * it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Type and status are strings here like everything else, so any check against a code is a text
     * comparison, not an int comparison.
     */
    public static class DataBean {
        private String stationType;
        private String companyId;
        private String qrcode;
        private String userName;
        private String telphone;
        private String stationName;
        private String contacts;
        private String mobile;
        private String address;
        private String stationStatus;
        private String describeImg;

        public String getStationType() {
            return stationType;
        }

        public String getCompanyId() {
            return companyId;
        }

        public String getQrcode() {
            return qrcode;
        }

        public String getUserName() {
            return userName;
        }

        public String getTelphone() {
            return telphone;
        }

        public String getStationName() {
            return stationName;
        }

        public String getContacts() {
            return contacts;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAddress() {
            return address;
        }

        public String getStationStatus() {
            return stationStatus;
        }

        public String getDescribeImg() {
            return describeImg;
        }
    }
}
