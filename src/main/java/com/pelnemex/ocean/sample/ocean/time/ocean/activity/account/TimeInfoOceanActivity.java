/*
 * Shows the signed-in user's avatar, nickname and phone number, taken from the entity stored in
 * the appPrefs field that the base class provides; it is read once, in loadData.
 */
package com.pelnemex.ocean.sample.ocean.time.ocean.activity.account;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.pelnemex.ocean.R;
import com.pelnemex.ocean.sample.ocean.base.TimeBaseOceanActivity;
import com.pelnemex.ocean.sample.ocean.entity.TimeUserTimeInfoOceanEntity;
import com.pelnemex.ocean.sample.ocean.util.image.ImageLoader;

public class TimeInfoOceanActivity extends TimeBaseOceanActivity {
    @BindView(R.id.time_iv_head_user_ocean)
    ImageView ivHeadUser;
    @BindView(R.id.time_tv_edit_nickname_user_ocean)
    TextView tvEditNicknameUser;
    @BindView(R.id.time_tv_edit_phone_user_ocean)
    TextView tvEditPhoneUser;

    @Override
    protected int getLayoutId() {
        return R.layout.time_activity_ocean_user_info_ocean;
    }

    @Override
    protected void initData() {
        setToolbarTitle("Informasi Pribadi");
    }

    @Override
    protected void loadData() {
        showUserInfo(appPrefs.getUserBean());
    }


    private void showUserInfo(final TimeUserTimeInfoOceanEntity entity) {
        // With no stored user, the views keep their layout defaults.
        if (entity == null) {
            return;
        }
        // A null or empty head image URL falls back to the bundled login icon.
        if (!TextUtils.isEmpty(entity.getHeadImg())) {
            ImageLoader.loadImage(this, entity.getHeadImg(), ivHeadUser);
        } else {
            ImageLoader.loadImageResource(this, R.mipmap.time_ic_ocean_login_ocean, ivHeadUser);
        }
        tvEditNicknameUser.setText(entity.getNickname());
        tvEditPhoneUser.setText(entity.getMobile());
    }

}
