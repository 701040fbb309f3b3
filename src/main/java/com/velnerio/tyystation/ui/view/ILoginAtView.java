/*
 * Exposes the phone and password input fields, each paired with an ImageView that is returned by
 * its own getter.
 */
package com.velnerio.tyystation.ui.view;

import android.widget.EditText;
import android.widget.ImageView;

public interface ILoginAtView {
    EditText getEtPhone();

    EditText getEtPwd();
    ImageView getIvPhoneImg();

    ImageView getIvPasswordImg();
}
