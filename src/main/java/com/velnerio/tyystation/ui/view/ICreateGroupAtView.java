/*
 * Exposes a send button, a key input field, a header view and two recycler views, one for contacts
 * and one for selected contacts.
 */
package com.velnerio.tyystation.ui.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lqr.recyclerview.LQRRecyclerView;

public interface ICreateGroupAtView {
    Button getBtnToolbarSend();

    EditText getEtKey();

    View getHeaderView();

    LQRRecyclerView getRvContacts();

    LQRRecyclerView getRvSelectedContacts();
}
