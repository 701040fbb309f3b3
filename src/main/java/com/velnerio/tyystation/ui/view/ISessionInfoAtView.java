/*
 * Exposes a member recycler view, option rows for the group name and the nickname in the group, a
 * to-top SwitchButton, and a quit button.
 */
package com.velnerio.tyystation.ui.view;

import android.widget.Button;

import com.kyleduo.switchbutton.SwitchButton;
import com.lqr.optionitemview.OptionItemView;
import com.lqr.recyclerview.LQRRecyclerView;

public interface ISessionInfoAtView {
    LQRRecyclerView getRvMember();

    OptionItemView getOivGroupName();

    OptionItemView getOivNickNameInGroup();

    SwitchButton getSbToTop();

    Button getBtnQuit();
}
