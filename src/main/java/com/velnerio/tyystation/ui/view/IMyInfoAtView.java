/*
 * Exposes a header ImageView plus two OptionItemView rows, one for the name and one for the
 * account.
 */
package com.velnerio.tyystation.ui.view;

import android.widget.ImageView;

import com.lqr.optionitemview.OptionItemView;

public interface IMyInfoAtView {
    ImageView getIvHeader();

    OptionItemView getOivName();

    OptionItemView getOivAccount();
}
