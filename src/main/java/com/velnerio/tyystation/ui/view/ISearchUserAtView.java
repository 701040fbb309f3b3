/*
 * Exposes the search input field, a RelativeLayout for the no-result tip and the LinearLayout of
 * the search area.
 */
package com.velnerio.tyystation.ui.view;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public interface ISearchUserAtView {
    EditText getEtSearchContent();

    RelativeLayout getRlNoResultTip();

    LinearLayout getLlSearch();
}
