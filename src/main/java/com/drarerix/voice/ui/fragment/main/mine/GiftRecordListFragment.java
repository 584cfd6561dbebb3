/*
 * Shows one type of gift record as a paged, pull-to-refresh list, where the type comes from the
 * fragment arguments. initViews must run before any load: it reads the type, then builds the
 * adapter with that type and wires refresh and load-more to loadPage. loadPage posts the type and
 * the current page number to getGiftRecordList. Page 1 replaces the shared records list and saves
 * the total, while later pages append to it. pageNum moves forward only after a successful
 * response.
 */
package com.drarerix.voice.ui.fragment.main.mine;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.drarerix.voice.R;
import com.drarerix.voice.adapter.mine.GiftRecordAdapter;
import com.drarerix.voice.api.AppServices;
import com.drarerix.voice.data.mine.GiftRecordData;
import com.drarerix.voice.data.mine.GiftRecordInfo;
import com.drarerix.voice.ui.base.BaseFragment;
import com.drarerix.voice.util.CollectionUtils;
import com.drarerix.voice.view.layoutManager.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import aldevel.appbase.layout.Layout2;
import aldevel.appbase.net.DataResponseListener;
import aldevel.appbase.net.ResponseData;
import aldevel.appbase.util.ToastUtils;

@Layout2(layoutId = R.layout.fragment_gift_record_list)
public class GiftRecordListFragment extends BaseFragment {

  /**
   * Bundle key written by newInstance and read back by readArguments.
   */
  private static String TYPE_KEY = "gift_record_type";
  @BindView(R.id.refreshLayout) SmartRefreshLayout refreshLayout;
  @BindView(R.id.rcv_gift_record) RecyclerView rcvGiftRecord;
  @BindView(R.id.tv_send_receiver)
  TextView tvSendReceiver;
  @BindView(R.id.tv_gift_number)
  TextView tvGiftNum;

  /**
   * Record type sent to the server and given to the adapter; it is fixed once readArguments has
   * run.
   */
  private int type;
  /**
   * One-based page to request next; refresh resets it to 1 and each successful response adds one.
   */
  private int pageNum = 1;
  /**
   * Record count reported with the first page, used to stop load-more once every record has been
   * fetched.
   */
  private int total;
  private GiftRecordAdapter adapter;
  /**
   * The one list handed to the adapter on every load; pages are merged into it rather than
   * replacing it.
   */
  private List<GiftRecordData> records = new ArrayList<>();

  public static GiftRecordListFragment newInstance(int type) {
    GiftRecordListFragment fragment = new GiftRecordListFragment();
    Bundle args = new Bundle();
    args.putInt(TYPE_KEY, type);
    fragment.setArguments(args);
    return fragment;
  }

  @Override protected void initListener() {

  }

  @Override protected String getPageName() {
    return null;
  }

  @Override protected void initViews() {
    readArguments();
    clearTexts();
    setupList();
  }

  /**
   * Only types 1, 2 and 3 write the two header labels; any other type keeps the layout's text.
   */
  private void clearTexts() {
    if (type == 1) {
      tvSendReceiver.setText("");
      tvGiftNum.setText("");
    } else if (type == 2) {
      tvSendReceiver.setText("");
      tvGiftNum.setText("");
    } else if (type == 3) {
      tvSendReceiver.setText("");
      tvGiftNum.setText("");
    }
  }

  private void setupList() {
    WrapContentLinearLayoutManager layoutManager =
        new WrapContentLinearLayoutManager(getActivity(), WrapContentLinearLayoutManager.VERTICAL, false);
    rcvGiftRecord.setLayoutManager(layoutManager);

    // The adapter starts with no data and is filled by the first successful loadPage.
    adapter = new GiftRecordAdapter(null, type);
    rcvGiftRecord.setAdapter(adapter);

    // refreshLayout
    refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
      @Override public void onRefresh(RefreshLayout refreshLayout) {
        // Going back to page 1 makes the next response clear records instead of appending to them.
        pageNum = 1;
        loadPage();
      }

      @Override public void onLoadMore(RefreshLayout refreshLayout) {
        loadPage();
      }
    });
  }

  private void readArguments() {
    // Assumes the fragment was built by newInstance; if there are no arguments, this call throws.
    type = getArguments().getInt(TYPE_KEY);
  }

  @Override protected void loadData() {
    super.loadData();
    loadPage();
  }

  private void loadPage() {
    // every record has already been loaded; a refresh (page 1) still asks again
    if (pageNum > 1 && !CollectionUtils.isEmpty(records) && records.size() >= total) {
      if (pageNum == 1) {
        refreshLayout.c();
        refreshLayout.e(false);
      } else {
        refreshLayout.f();
      }
      return;
    }

    Map<String, Object> dataMap = new HashMap<>();
    dataMap.put("type", type);
    dataMap.put("pageNum", pageNum);
    // The request body is a JSON object holding just the type and the page number.
    String dataJson = AppServices.gson2.toJson(dataMap);
    AppServices.fileApi.getGiftRecordList(dataJson, new DataResponseListener<GiftRecordInfo>() {
      @Override public void onResponse(ResponseData<GiftRecordInfo> response) {
        // if ok
        if (response.success()) {
          if (pageNum == 1) { // first page
            refreshLayout.c();
            // An empty first page shows the empty state and returns before total or pageNum
            // change.
            if (CollectionUtils.isEmpty(response.data.getData())) {
              showEmpty();
              return;
            }

            // 保存总数
            total = response.data.getTotal();

            List<GiftRecordData> dataList = response.data.getData();
            records.clear();
            records.addAll(dataList);
            adapter.setList((Collection) records);

            refreshLayout.e(true);
          } else { // not first page
            // Later pages are appended, so page 2's rows follow page 1's in the same records list.
            if (!CollectionUtils.isEmpty(response.data.getData())) {
              records.addAll(response.data.getData());
              adapter.setList((Collection) records);
              refreshLayout.d();
            } else {
              refreshLayout.f();
            }
          }
          // Example: after page 1 succeeds, pageNum becomes 2, and an empty later page still
          // advances it.
          pageNum++;
        } else {
          // A failure leaves pageNum unchanged, so the next attempt asks for the same page again.
          if (pageNum == 1) {
            showEmpty();
            refreshLayout.c();
          } else {
            refreshLayout.d();
          }
          ToastUtils.showShort(response.msg);
        }
      }
    });
  }
}
