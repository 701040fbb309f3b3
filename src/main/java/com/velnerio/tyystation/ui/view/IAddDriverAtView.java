/*
 * Exposes the widgets of a form to outside code: text views, edit fields, and a radio group with
 * its two radio buttons.
 */
package com.velnerio.tyystation.ui.view;

import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

public interface IAddDriverAtView {
    TextView getTvCarNubmer();
    TextView getEtCarNo();
    EditText getEtDriverId();
    EditText getEtName();
    EditText getEtAge();
    RadioButton getRbmen();
    RadioButton getRbwoman();
    RadioGroup getRadioGroup();
    EditText getEtPhone();
}
