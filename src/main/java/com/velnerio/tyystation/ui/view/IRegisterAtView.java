/*
 * Exposes the registration inputs (phone, verify code, nickname and password fields) plus the
 * send-code button.
 */
package com.velnerio.tyystation.ui.view;

import android.widget.Button;
import android.widget.EditText;

public interface IRegisterAtView {
    EditText getEtPhone();

    EditText getEtVerifyCode();

    EditText getEtNickName();

    EditText getEtPwd();

    Button getBtnSendCode();
}
