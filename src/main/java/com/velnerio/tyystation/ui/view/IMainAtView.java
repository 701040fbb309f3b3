/*
 * Exposes one TextView, the message-count label, through a single getter.
 */
package com.velnerio.tyystation.ui.view;

import android.widget.TextView;

public interface IMainAtView {
    TextView getTvMessageCount();
}
