/*
 * Exposes one EditText, the message field, through a single getter.
 */
package com.velnerio.tyystation.ui.view;

import android.widget.EditText;

public interface IPostScriptAtView {
    EditText getEtMsg();
}
