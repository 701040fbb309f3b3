/*
 * Exposes two OptionItemView rows, one for the new car number and one for the old.
 */
package com.velnerio.tyystation.ui.view;

import com.lqr.optionitemview.OptionItemView;

public interface IModifyLicensePlateNumber {
    OptionItemView getOivCarNewNum();

    OptionItemView getOivCarOldNum();
}
