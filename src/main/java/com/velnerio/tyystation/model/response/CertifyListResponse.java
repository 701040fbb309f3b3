/*
 * Reply of getcertifylist, holding certificate entries whose image URL can be changed in place.
 */
package com.velnerio.tyystation.model.response;

/**
 * The qualification certificates; serialised back to JSON ("data", "certifyImgUrl") for submission.
 */
public class CertifyListResponse extends ListResponse<CertifyListResponse.DataBean> {

    public static class DataBean {
        /**
         * Gson leaves this at 0 when the reply has no certifyNo.
         */
        private int certifyNo;
        private String certifyName;
        private String certifyImgUrl;

        public int getCertifyNo() {
            return certifyNo;
        }

        public String getCertifyName() {
            return certifyName;
        }

        public String getCertifyImgUrl() {
            return certifyImgUrl;
        }

        /**
         * The only setter, so the image URL is the one value a caller can change before the list
         * is sent back.
         */
        public void setCertifyImgUrl(String certifyImgUrl) {
            this.certifyImgUrl = certifyImgUrl;
        }
    }
}
