/*
 * Binds the image view of a splash ad layout and does no data setup or loading of its own; the
 * page name it reports is the class name.
 */
package com.drarerix.voice.ui.fragment.splash;

import android.widget.ImageView;

import butterknife.BindView;

import com.drarerix.voice.R;
import com.drarerix.voice.ui.base.BaseFragment;

import aldevel.appbase.layout.Layout2;

@Layout2(layoutId = R.layout.fragment_ad_splash)
public class SplashAdFragment extends BaseFragment {

    @BindView(R.id.ad_image)
    ImageView mAdImage;

    @Override
    protected void initData() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected String getPageName() {
        return "SplashAdFragment";
    }
}
