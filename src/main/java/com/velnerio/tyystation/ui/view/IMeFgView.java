/*
 * Exposes a header ImageView and two TextViews for the name and the account.
 */
package com.velnerio.tyystation.ui.view;

import android.widget.ImageView;
import android.widget.TextView;

public interface IMeFgView {
    ImageView getIvHeader();

    TextView getTvName();

    TextView getTvAccount();
}
