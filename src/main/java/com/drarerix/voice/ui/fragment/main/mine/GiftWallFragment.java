/*
 * Shows the gifts of one user, taken from the fragment arguments, in a three-column grid. The list
 * is fetched again from getAnchorGiftInfo on every resume. During a load the fl_refresh frame and
 * the loading state are shown. Only a non-empty successful result hides the frame and fills the
 * adapter; an empty or failed result leaves the frame visible.
 */
package com.drarerix.voice.ui.fragment.main.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.drarerix.voice.R;
import com.drarerix.voice.adapter.mine.GiftWallAdapter;
import com.drarerix.voice.ui.base.BaseFragment;
import com.drarerix.voice.util.CollectionUtils;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import aldevel.appbase.layout.Layout2;
import aldevel.appbase.util.ToastUtils;

@Layout2(layoutId = R.layout.fragment_gift_wall)
public class GiftWallFragment extends BaseFragment {

  @BindView(R.id.fl_refresh) FrameLayout flRefresh;
  @BindView(R.id.rcv_gift_wall) RecyclerView rcvGiftWall;

  private String userId;
  GiftWallAdapter adapter;

  public static GiftWallFragment newInstance(String userId) {
    GiftWallFragment fragment = new GiftWallFragment();
    Bundle args = new Bundle();
    args.putString("user_id", userId);
    fragment.setArguments(args);
    return fragment;
  }

  @Override protected void initListener() {

  }

  @Override protected String getPageName() {
    return null;
  }

  @Override protected void initViews() {

    Bundle bundle = getArguments();
    // Without arguments userId stays null, and the request is still sent with it.
    if (bundle != null) {
      userId = bundle.getString("user_id");
    }

    setupRecycler();
  }

  /**
   * Reloading on every resume refreshes the grid each time the page comes back into view.
   */
  @Override public void onResume() {
    super.onResume();
    loadGifts();
  }

  private void setupRecycler() {
    GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
    rcvGiftWall.setLayoutManager(layoutManager);

    adapter = new GiftWallAdapter(null);
    rcvGiftWall.setAdapter(adapter);
  }

  private void loadGifts() {
    flRefresh.setVisibility(View.VISIBLE);
    showLoading();

    Map<String, String> dataMap = new HashMap<>();
    dataMap.put("userId", userId);
    String dataJson = gson2.toJson(dataMap);

    fileApi.getAnchorGiftInfo(dataJson, list -> {
      if (list.success()) {
        // Returning here on empty data skips hiding flRefresh, so the frame stays on screen.
        if (CollectionUtils.isEmpty(list.data)) {
          showEmpty();
          return;
        }

        showContent();
        flRefresh.setVisibility(View.GONE);
        // Each load replaces the whole adapter list with the server's list.
        adapter.setList((Collection) list.data);
      } else {
        showError();

        ToastUtils.showShort(list.msg);
      }
    });
  }
}
