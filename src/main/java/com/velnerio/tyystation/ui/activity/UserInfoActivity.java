/*
 * Friend detail screen; it reads everything it shows from the intent and has no presenter.
 */
package com.velnerio.tyystation.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.velnerio.tyystation.R;
import com.velnerio.tyystation.db.model.Friend;
import com.velnerio.tyystation.ui.base.BaseActivity;
import com.velnerio.tyystation.ui.base.BasePresenter;

/**
 * Shows the name and picture of the friend handed over in the "userInfo" extra.
 */
public class UserInfoActivity extends BaseActivity {

    @Bind(R.id.ivHeader)
    ImageView mIvHeader;
    @Bind(R.id.tvName)
    TextView mTvName;

    @Override
    public void initView() {
        setToolbarTitle_center("详细资料");
        // The caller must put a Friend under "userInfo"; the cast and the next line rely on that
        // value being there.
        Friend friend = (Friend) getIntent().getSerializableExtra("userInfo");
        mTvName.setText(friend.getDisplayName());
        // Shows default_icon when loading the portrait fails; centerCrop fills the view.
        Glide.with(this).load(friend.getPortraitUri()).error(R.drawable.default_icon).centerCrop().into(mIvHeader);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_user_info;
    }
}
