/*
 * Reply model for service facilities, with a list of icon and content records. Record equality
 * rests on serviceContent alone, so two records with different icons but the same content count as
 * one in sets and in lookups such as contains.
 */
package com.velnerio.tyystation.model.response;

import java.util.Objects;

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

        /** The same service: the same content. */
        @Override
        public boolean equals(Object o) {
            // instanceof is false for null, so equals(null) returns false; two records whose
            // content is null are equal, because Objects.equals treats two nulls as equal.
            return o instanceof DataBean && Objects.equals(serviceContent, ((DataBean) o).serviceContent);
        }

        @Override
        public int hashCode() {
            // Hashes the same single field that equals compares, so equal records share a hash; a
            // null content hashes to 0.
            return Objects.hashCode(serviceContent);
        }
    }
}
