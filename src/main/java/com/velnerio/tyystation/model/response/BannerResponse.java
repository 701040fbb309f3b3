/*
 * Reply of getAdList: a list of DataBean entries, each holding a name and an icon value filled in
 * by Gson.
 */
package com.velnerio.tyystation.model.response;

public class BannerResponse extends ListResponse<BannerResponse.DataBean> {

    public static class DataBean {
        private String name;
        private String icon;

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }
    }
}
