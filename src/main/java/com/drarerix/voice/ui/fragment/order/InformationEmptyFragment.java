/*
 * Shows the fragment_empty_information layout, declared through @Layout2, and adds no view setup,
 * listeners or selection behaviour of its own.
 */
package com.drarerix.voice.ui.fragment.order;

import com.drarerix.voice.R;
import com.drarerix.voice.ui.base.BaseFragment;
import com.drarerix.voice.ui.base.callback.LazyLoadable;

import aldevel.appbase.layout.Layout2;

/**
 * @ClassName: InformationEmptyFragment
 * @Description: 占位页面
 */
@Layout2(layoutId = R.layout.fragment_empty_information)
public class InformationEmptyFragment extends BaseFragment implements LazyLoadable {

    @Override
    protected void initViews() {
    }


    @Override
    protected void initListener() {

    }

    @Override
    protected String getPageName() {
        // Fixed page name that matches the class's simple name.
        return "InformationEmptyFragment";
    }
    /**
     * Required by LazyLoadable; since the body is empty, selecting this page triggers no loading.
     */
    @Override
    public void onSelected() {

    }
}
