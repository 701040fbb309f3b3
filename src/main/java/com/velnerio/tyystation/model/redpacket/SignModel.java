/*
 * Plain holder for five public string fields; toString prints every one, sign included, as
 * name='value', and null fields appear as null.
 */
package com.velnerio.tyystation.model.redpacket;

public class SignModel {

    public String partner;
    public String user_id;
    public String timestamp;
    public String sign;
    public String reg_hongbao_user;

    @Override
    public String toString() {
        return "SignModel{" +
                "partner='" + partner + '\'' +
                ", user_id='" + user_id + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", sign='" + sign + '\'' +
                ", reg_hongbao_user='" + reg_hongbao_user + '\'' +
                '}';
    }
}
