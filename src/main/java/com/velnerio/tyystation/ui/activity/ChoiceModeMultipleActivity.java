/*
 * A screen that lists service facilities with multiple choice. The presenter loads the data and
 * drives the list. The activity hands it the list view, the refresh layout and tv_temp through the
 * view interface getters, and forwards the toolbar's select-all action to it.
 */
package com.velnerio.tyystation.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.velnerio.tyystation.R;
import com.velnerio.tyystation.ui.base.BaseActivity;
import com.velnerio.tyystation.ui.presenter.ChoiceModeMultipleAtPresenter;
import com.velnerio.tyystation.ui.view.IChoiceModeMultipleAtView;

public class ChoiceModeMultipleActivity extends BaseActivity<IChoiceModeMultipleAtView, ChoiceModeMultipleAtPresenter> implements IChoiceModeMultipleAtView{
    @Bind(R.id.list)
    ListView mListView;
    @Bind(R.id.rl_listview_refresh)
    BGARefreshLayout rl_listview_refresh;
    @Bind(R.id.tv_temp)
    TextView tv_temp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle_center("服务设施列表");
        // The toolbar's right action toggles between checking and clearing every row.
        TextView tvAll = (TextView) findViewById(R.id.tvToolbarAddFriend);
        tvAll.setText("全选");
        // The toolbar's right-hand slot is shown here because this screen uses it for the select
        // action.
        findViewById(R.id.llToolbarAddFriend).setVisibility(View.VISIBLE);
        findViewById(R.id.llToolbarAddFriend).setOnClickListener(v -> {
            // Nothing to select before a non-empty list has loaded (the presenter has no adapter).
            if (mListView.getAdapter() == null) return;
            // The label doubles as the state. While it reads "全选" a tap selects every row and
            // switches the label to "全不选"; the next tap clears them and switches it back.
            boolean all = "全选".contentEquals(tvAll.getText());
            if (all) mPresenter.selectedAll(); else mPresenter.unSelectedAll();
            tvAll.setText(all ? "全不选" : "全选");
        });
        // Loading starts only after the toolbar is set up, so the presenter's first results land
        // on a ready screen.
        mPresenter.initLoadData();
    }

    @Override
    protected ChoiceModeMultipleAtPresenter createPresenter() {
        // The presenter receives this activity as its view, so it can reach the getters below.
        return new ChoiceModeMultipleAtPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_list;
    }

    @Override
    public ListView getListView() {
        return mListView;
    }

    @Override
    public BGARefreshLayout getBGREView() {
        return rl_listview_refresh;
    }

    @Override
    public TextView getTvTemp() {
        return tv_temp;
    }
}
