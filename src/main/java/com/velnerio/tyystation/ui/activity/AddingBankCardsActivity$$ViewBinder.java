/*
 * Connects AddingBankCardsActivity's view fields to views found by id in the bound source, and
 * routes their clicks. bind lets the superclass bind first, then looks up each of the ten required
 * views and casts it into its field. On four of them (card type, bank name, image selector and OK
 * button) it sets a DebouncingOnClickListener that forwards to target.onViewClicked, which tells
 * the views apart by id. unbind clears the same ten fields after the superclass has unbound.
 */
package com.velnerio.tyystation.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velnerio.tyystation.R;

public class AddingBankCardsActivity$$ViewBinder<T extends com.velnerio.tyystation.ui.activity.AddingBankCardsActivity>
        extends com.velnerio.tyystation.ui.base.BaseActivity$$ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The base activity's own fields are bound before this class's fields are filled.
        super.bind(finder, target, source);

        // One local is reused for every lookup. findRequiredView throws, using the description
        // string in its message, when the id is absent from the layout.
        View view;
        view = finder.findRequiredView(source, R.id.tv_card_type, "field 'tvCardType' and method 'onViewClicked'");
        target.tvCardType = finder.castView(view, R.id.tv_card_type, "field 'tvCardType'");
        // The debouncing drops a second click that arrives before the first has been handled.
        // Every clickable view shares the one onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.tv_bankName, "field 'tvBankName' and method 'onViewClicked'");
        target.tvBankName = finder.castView(view, R.id.tv_bankName, "field 'tvBankName'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // The placeholder icon and text are bound without a listener; the activity only hides them
        // after an upload.
        view = finder.findRequiredView(source, R.id.iv_gone, "field 'ivGone'");
        target.ivGone = finder.castView(view, R.id.iv_gone, "field 'ivGone'");

        view = finder.findRequiredView(source, R.id.tv_gone, "field 'tvGone'");
        target.tvGone = finder.castView(view, R.id.tv_gone, "field 'tvGone'");

        view = finder.findRequiredView(source, R.id.ll_select_img, "field 'llSelectImg' and method 'onViewClicked'");
        target.llSelectImg = finder.castView(view, R.id.ll_select_img, "field 'llSelectImg'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // The preview image has no click handler; it is shown only once an uploaded path is known.
        view = finder.findRequiredView(source, R.id.iv_photo, "field 'iv_photo'");
        target.iv_photo = finder.castView(view, R.id.iv_photo, "field 'iv_photo'");

        view = finder.findRequiredView(source, R.id.et_receiverName, "field 'etReceiverName'");
        target.etReceiverName = finder.castView(view, R.id.et_receiverName, "field 'etReceiverName'");

        view = finder.findRequiredView(source, R.id.et_bankCardNo, "field 'etBankCardNo'");
        target.etBankCardNo = finder.castView(view, R.id.et_bankCardNo, "field 'etBankCardNo'");

        view = finder.findRequiredView(source, R.id.et_bankAddress, "field 'etBankAddress'");
        target.etBankAddress = finder.castView(view, R.id.et_bankAddress, "field 'etBankAddress'");

        view = finder.findRequiredView(source, R.id.btnOK, "field 'btnOK' and method 'onViewClicked'");
        target.btnOK = finder.castView(view, R.id.btnOK, "field 'btnOK'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Each field set in bind is nulled so the activity holds no view references after unbinding.
     * The listeners on the views themselves are left in place.
     */
    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.tvCardType = null;
        target.tvBankName = null;
        target.ivGone = null;
        target.tvGone = null;
        target.llSelectImg = null;
        target.iv_photo = null;
        target.etReceiverName = null;
        target.etBankCardNo = null;
        target.etBankAddress = null;
        target.btnOK = null;
    }
}
