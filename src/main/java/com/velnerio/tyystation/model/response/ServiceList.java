package com.velnerio.tyystation.model.response;

/**
 * Service facilities (all of them, or the station's own).
 */
public class ServiceList extends ListResponse<ServiceList.DataBean> {

    public static class DataBean {
        private String serviceIcon;
        private String serviceContent;

        public String getServiceIcon() {
            return serviceIcon;
        }

        public String getServiceContent() {
            return serviceContent;
        }
    }
}
