package com.velnerio.tyystation.ui.base;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velnerio.tyystation.R;
import com.velnerio.tyystation.ui.activity.WebViewActivity;
import com.velnerio.tyystation.widget.CustomDialog;

import java.util.Calendar;
import java.util.Locale;

/**
 * Base of the app's screens: builds the presenter, sets the layout, binds the views and then
 * calls the init hooks; also holds the shared dialogs, the toolbar title and the jump helpers.
 */
public abstract class BaseActivity<V, T extends BasePresenter<V>> extends AppCompatActivity {

    // Both come from include_toolbar and are looked up as optional, so they may be null.
    @Nullable
    @Bind(R.id.ivToolbarNavigation)
    ImageView mToolbarNavigation;
    @Nullable
    @Bind(R.id.tvToolbarTitle)
    TextView mToolbarTitle;

    /**
     * Null on screens whose createPresenter returns null; check before use.
     */
    protected T mPresenter;
    private CustomDialog mDialogWaiting;
    private AlertDialog mMaterialDialog;

    /**
     * Receives the date picked in showCalendar as "yyyy-MM-dd".
     */
    public interface OnDateSelectedListener {
        void onDateSelected(DatePickerDialog datePickerDialog, String yyyy_MM_dd);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init runs before the presenter and the layout exist, so no views are available in it.
        init();
        // Screens without a presenter return null here.
        mPresenter = createPresenter();
        if (mPresenter != null) {
            // An unchecked cast: each subclass must implement V, or the presenter holds a view of
            // the wrong type.
            mPresenter.attachView((V) this);
        }
        // The layout is set first, then binding, then the hooks, so initView, initData and
        // initListener can all use the bound fields.
        setContentView(provideContentViewId());
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        // After this every bound field is null; any callback arriving later sees no views.
        ButterKnife.unbind(this);
    }

    /**
     * A hook that runs before the presenter and the layout exist.
     */
    public void init() {
    }

    public void initView() {
    }

    public void initData() {
    }

    public void initListener() {
    }

    protected abstract T createPresenter();

    protected abstract int provideContentViewId();

    @Nullable
    @OnClick(R.id.ivToolbarNavigation)
    void onToolbarNavigationClick() {
        finish();
    }

    /**
     * Does nothing on screens without the toolbar title.
     */
    public void setToolbarTitle_center(String title) {
        if (mToolbarTitle != null) {
            mToolbarTitle.setText(title);
        }
    }

    public void jumpToActivity(Intent intent) {
        startActivity(intent);
    }

    public void jumpToActivity(Class<?> activity) {
        startActivity(new Intent(this, activity));
    }

    public void jumpToActivityAndClearTask(Class<?> activity) {
        Intent intent = new Intent(this, activity);
        // Clears every screen already in the task, so Back from the new screen leaves the app.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    public void jumpToActivityAndClearTop(Class<?> activity) {
        Intent intent = new Intent(this, activity);
        // Closes the screens above an existing instance; unless that screen is singleTop, the
        // instance itself is also recreated.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public void jumpToWebViewActivity(String url) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    /**
     * 显示等待框
     *
     * @param tip 等待提示信息
     */
    public Dialog showWaitingDialog(String tip) {
        // Only one waiting dialog at a time: an earlier one is dismissed first.
        hideWaitingDialog();
        View view = View.inflate(this, R.layout.dialog_waiting, null);
        // A null or empty tip keeps the layout's default text.
        if (!TextUtils.isEmpty(tip)) {
            ((TextView) view.findViewById(R.id.tvTip)).setText(tip);
        }
        mDialogWaiting = new CustomDialog(this, view, R.style.MyDialog);
        mDialogWaiting.show();
        // Back cannot close it, so the caller must call hideWaitingDialog.
        mDialogWaiting.setCancelable(false);
        return mDialogWaiting;
    }

    /**
     * 隐藏等待框; does nothing when none is showing.
     */
    public void hideWaitingDialog() {
        if (mDialogWaiting != null) {
            mDialogWaiting.dismiss();
            mDialogWaiting = null;
        }
    }

    /**
     * Shows a two-button dialog. Each button calls its listener with the button view and does
     * not close the dialog by itself; the listener calls hideMaterialDialog.
     */
    public AlertDialog showMaterialDialog(String title, String message, String positiveText, String negativeText,
                                          View.OnClickListener positiveButtonClickListener,
                                          View.OnClickListener negativeButtonClickListener) {
        // Only one two-button dialog at a time: an earlier one is dismissed first.
        hideMaterialDialog();
        mMaterialDialog = new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveText, null)
                .setNegativeButton(negativeText, null)
                .create();
        mMaterialDialog.show();
        // Set after show(), when the buttons exist; this replaces the default dismiss-on-click.
        mMaterialDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(positiveButtonClickListener);
        mMaterialDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(negativeButtonClickListener);
        return mMaterialDialog;
    }

    public void hideMaterialDialog() {
        if (mMaterialDialog != null) {
            mMaterialDialog.dismiss();
            mMaterialDialog = null;
        }
    }

    /**
     * Opens a date picker at initialMillis and hands the picked day back as "yyyy-MM-dd".
     */
    public void showCalendar(OnDateSelectedListener listener, long initialMillis) {
        Calendar calendar = Calendar.getInstance();
        // initialMillis is read in the device's default time zone.
        calendar.setTimeInMillis(initialMillis);
        // The listener also gets the dialog, which exists only after the constructor returns.
        DatePickerDialog[] dialog = new DatePickerDialog[1];
        // The month is zero-based, so month 2 and day 5 become "-03-05"; Locale.US keeps the
        // digits ASCII in any device locale.
        dialog[0] = new DatePickerDialog(this, (view, year, month, dayOfMonth) ->
                listener.onDateSelected(dialog[0], String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, dayOfMonth)),
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog[0].show();
    }
}
