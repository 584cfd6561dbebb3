/*
 * Switches the container between the history-and-trending page and the result page, driven by the
 * input box. A search trims the text, saves it to history and shows a SearchResultFragment for
 * that keyword. Clearing the text while results are showing returns to SearchNormalFragment.
 * History is a single comma-joined string, rebuilt by addToHistory on every search.
 */
package com.drarerix.voice.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.drarerix.voice.R;
import com.drarerix.voice.api.StorageKeys;
import com.drarerix.voice.ui.base.BaseActivity;
import com.drarerix.voice.ui.fragment.search.SearchNormalFragment;
import com.drarerix.voice.ui.fragment.search.SearchResultFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import aldevel.appbase.layout.Layout2;
import aldevel.appbase.util.ToastUtils;

/**
 * 搜索：未搜索时显示历史与热门（SearchNormalFragment），搜索后显示四个结果页（SearchResultFragment）。
 * 历史以逗号连接保存在 StorageKeys.searchHistory，最新的在前。
 */
@Layout2(layoutId = R.layout.activity_search)
public class SearchActivity extends BaseActivity {

    /**
     * The cap counts the new keyword, so at most nine older entries are kept after it.
     */
    private static final int MAX_HISTORY = 10;

    @BindView(R.id.input_edittext)
    EditText etSearchInput;
    @BindView(R.id.tv_search_cancel)
    TextView tvSearchCancel;
    @BindView(R.id.clear_image)
    View mClearView;

    /**
     * Records whether the result page is showing, so emptying the box swaps pages only once and
     * not on every later edit.
     */
    private boolean showingResult;

    @Override
    protected void initViews() {
        mClearView.setVisibility(View.GONE);
        showFragment(SearchNormalFragment.newInstance());
        tvSearchCancel.setOnClickListener(v -> finish());
        mClearView.setOnClickListener(v -> etSearchInput.setText(""));
        etSearchInput.setOnEditorActionListener(this::onEditorAction);
        etSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button appears only when there is text; tapping it empties the box,
                // which runs this watcher again.
                mClearView.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                // 清空输入后回到历史与热门
                if (s.length() == 0 && showingResult) {
                    showingResult = false;
                    showFragment(SearchNormalFragment.newInstance());
                }
            }
        });
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // IME actions usually arrive with a null KeyEvent, so the Enter check guards against null;
        // returning true consumes the action.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            search(etSearchInput.getText().toString());
            return true;
        }
        return false;
    }

    /**
     * 点击历史标签：填入关键词并搜索
     */
    public void setKeyword(String keyword) {
        // setText fires the watcher with non-empty text, so the page does not fall back to the
        // normal view before the search runs.
        etSearchInput.setText(keyword);
        // Moves the cursor to the end of the filled-in keyword.
        etSearchInput.setSelection(etSearchInput.getText().length());
        search(keyword);
    }

    /**
     * 结果页每次请求前调用：收起键盘，输入框失去焦点
     */
    public void resetSearch() {
        hideKeyboard();
        etSearchInput.clearFocus();
    }

    private void search(String input) {
        String keyword = input == null ? "" : input.trim();
        // Blank or whitespace-only input, such as "   ", only shows a toast; nothing is saved and
        // the page stays the same.
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.showShort("请输入搜索内容");
            return;
        }
        saveHistory(keyword);
        showingResult = true;
        showFragment(SearchResultFragment.newInstance(keyword));
    }

    /**
     * 关键词移到最前，去重，最多保留 MAX_HISTORY 条；逗号是分隔符，关键词中的逗号换成空格
     */
    static String addToHistory(String history, String keyword) {
        // Example: history "b,a,c" with keyword "a" gives entry "a"; the loop keeps b, skips a and
        // keeps c, giving "a,b,c". A keyword "x,y" is stored as "x y".
        String entry = keyword.replace(",", " ");
        List<String> list = new ArrayList<>();
        list.add(entry);
        if (!TextUtils.isEmpty(history)) {
            for (String item : Arrays.asList(history.split(","))) {
                // Empty pieces, such as those from ",,", are dropped, and older entries equal to
                // the new one are skipped.
                if (!TextUtils.isEmpty(item) && !item.equals(entry) && list.size() < MAX_HISTORY) {
                    list.add(item);
                }
            }
        }
        return TextUtils.join(",", list);
    }

    private void saveHistory(String keyword) {
        // Reads the stored string, adds the keyword in front and writes the result back on each
        // search.
        StorageKeys.searchHistory.put(addToHistory(StorageKeys.searchHistory.get(), keyword));
    }

    private void showFragment(Fragment fragment) {
        // Each call replaces whatever fragment is in the container, so only one page is ever
        // shown.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment)
                .commitAllowingStateLoss();
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected void releaseData() {
    }

    @Override
    protected String getPageName() {
        return "SearchActivity";
    }
}
