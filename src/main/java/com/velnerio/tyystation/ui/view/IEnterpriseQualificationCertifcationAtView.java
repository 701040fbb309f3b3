/*
 * Exposes a single MyGridView from the screen through one getter.
 */
package com.velnerio.tyystation.ui.view;

import com.velnerio.tyystation.widget.MyGridView;

public interface IEnterpriseQualificationCertifcationAtView {
    MyGridView getGrid_main();
}
