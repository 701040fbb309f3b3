package com.velnerio.tyystation.model.response;

/**
 * One level of a dictionary (key and label).
 */
public class CommonResponse extends ListResponse<CommonResponse.DataBean> {

    public static class DataBean {
        /**
         * key is the value passed back to common to fetch the next level; value is the label.
         */
        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }
}
