/*
 * Reply model for the driver list: a list of records, each holding a name, car number, username
 * and age as strings.
 */
package com.velnerio.tyystation.model.response;

public class DriverlistResponse extends ListResponse<DriverlistResponse.DataBean> {

    public static class DataBean {
        private String name;
        private String carno;
        /** The driver's phone number. */
        private String username;
        /**
         * Age is text too; numeric sorting or comparison needs a parse first.
         */
        private String age;

        public String getName() {
            return name;
        }

        public String getCarno() {
            return carno;
        }

        public String getUsername() {
            return username;
        }

        public String getAge() {
            return age;
        }
    }
}
