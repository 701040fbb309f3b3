/*
 * Connects the views of the AccountInformationActivity layout to that activity's fields, wires two
 * click handlers, and later clears those fields again. ButterKnife calls bind once the content
 * view exists. Each field is found by its ID, cast to the field's declared type and assigned. The
 * select-bank row and the OK button both forward clicks to the activity's single onViewClicked,
 * which tells them apart by view ID. unbind only nulls the fields that bind set, so the activity
 * must not touch them after unbinding.
 */
package com.velnerio.tyystation.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velnerio.tyystation.R;

/**
 * T is bounded to the activity so the binder can write its package-private view fields directly.
 */
public class AccountInformationActivity$$ViewBinder<T extends AccountInformationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field if the layout has no view with
    // this ID, so every ID bound here must exist in the inflated layout; the one view variable is
    // reused for each lookup.
    view = finder.findRequiredView(source, R.id.ivToolbarNavigation, "field 'ivToolbarNavigation'");
    target.ivToolbarNavigation = finder.castView(view, R.id.ivToolbarNavigation, "field 'ivToolbarNavigation'");
    view = finder.findRequiredView(source, R.id.tvToolbarAddFriend, "field 'tvToolbarAddFriend'");
    target.tvToolbarAddFriend = finder.castView(view, R.id.tvToolbarAddFriend, "field 'tvToolbarAddFriend'");
    view = finder.findRequiredView(source, R.id.llToolbarAddFriend, "field 'llToolbarAddFriend'");
    target.llToolbarAddFriend = finder.castView(view, R.id.llToolbarAddFriend, "field 'llToolbarAddFriend'");
    view = finder.findRequiredView(source, R.id.tv_sumBalance, "field 'tvSumBalance'");
    target.tvSumBalance = finder.castView(view, R.id.tv_sumBalance, "field 'tvSumBalance'");
    view = finder.findRequiredView(source, R.id.ll_0, "field 'll0'");
    target.ll0 = finder.castView(view, R.id.ll_0, "field 'll0'");
    view = finder.findRequiredView(source, R.id.tv_balance, "field 'tvBalance'");
    target.tvBalance = finder.castView(view, R.id.tv_balance, "field 'tvBalance'");
    view = finder.findRequiredView(source, R.id.et_money, "field 'etMoney'");
    target.etMoney = finder.castView(view, R.id.et_money, "field 'etMoney'");
    view = finder.findRequiredView(source, R.id.et_Remarks, "field 'etRemarks'");
    target.etRemarks = finder.castView(view, R.id.et_Remarks, "field 'etRemarks'");
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'");
    // The debouncing listener drops repeat clicks that arrive before it re-enables itself, which
    // narrows the chance of a double withdrawal tap; p0 is passed through unchanged so
    // onViewClicked can switch on its ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_1, "field 'll1'");
    target.ll1 = finder.castView(view, R.id.ll_1, "field 'll1'");
    view = finder.findRequiredView(source, R.id.tv_bank_name, "field 'tvBankName'");
    target.tvBankName = finder.castView(view, R.id.tv_bank_name, "field 'tvBankName'");
    view = finder.findRequiredView(source, R.id.tv_bank_number, "field 'tvBankNumber'");
    target.tvBankNumber = finder.castView(view, R.id.tv_bank_number, "field 'tvBankNumber'");
    view = finder.findRequiredView(source, R.id.ll_select_bank, "field 'llSelectBank' and method 'onViewClicked'");
    target.llSelectBank = finder.castView(view, R.id.ll_select_bank, "field 'llSelectBank'");
    // Same routing as the OK button; onViewClicked opens the bank list when it sees this ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'tv_tip'");
    target.tv_tip = finder.castView(view, R.id.tv_tip, "field 'tv_tip'");
    view = finder.findRequiredView(source, R.id.tvTipNumber, "field 'tvTipNumber'");
    target.tvTipNumber = finder.castView(view, R.id.tvTipNumber, "field 'tvTipNumber'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the click listeners set in bind stay attached to their
    // views.
    target.ivToolbarNavigation = null;
    target.tvToolbarAddFriend = null;
    target.llToolbarAddFriend = null;
    target.tvSumBalance = null;
    target.ll0 = null;
    target.tvBalance = null;
    target.etMoney = null;
    target.etRemarks = null;
    target.btnOk = null;
    target.ll1 = null;
    target.tvBankName = null;
    target.tvBankNumber = null;
    target.llSelectBank = null;
    target.tv_tip = null;
    target.tvTipNumber = null;
  }
}
