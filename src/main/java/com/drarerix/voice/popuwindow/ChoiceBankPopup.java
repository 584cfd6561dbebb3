package com.drarerix.voice.popuwindow;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.drarerix.voice.R;
import com.drarerix.voice.api.AppServices;
import com.drarerix.voice.data.mine.BillBankData;
import com.drarerix.voice.manage.UserManager;
import com.drarerix.voice.view.pickerview.model.PickerItem;
import com.drarerix.voice.view.pickerview.picker.OptionPicker;
import com.drarerix.voice.view.pickerview.widget.CenterDecoration;
import com.drarerix.voice.view.pickerview.widget.PickerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import aldevel.appbase.AppConstants;
import aldevel.appbase.net.ListResponseListener;
import aldevel.appbase.net.ResponseList;

/**
 * Bottom sheet that asks the server for the current user's banks and shows them in a single
 * OptionPicker. On save it passes the chosen item's value and text to SelectBankListener. The flow
 * runs u() → loadBanks → onBanksLoaded → setupPicker. The picker stays null until a load succeeds,
 * so the save button does nothing before then.
 */
public class ChoiceBankPopup extends BottomPopupView implements View.OnClickListener,OptionPicker.OnOptionSelectListener {
    private OptionPicker picker;
    private ImageView closeImage;
    private TextView saveText;
    private FrameLayout bankContainer;
    /**
     * This list is cleared and refilled on each successful load, so the picker always reflects the
     * latest response.
     */
    private List<BillBankData> bankList = new ArrayList<>();
    private SelectBankListener selectListener;

    public ChoiceBankPopup(Context context,SelectBankListener listener) {
        super(context);
        this.selectListener = listener;
    }

    @Override
    protected void u() {
        super.u();
        AppConstants.eventBus.register(this);
        closeImage = findViewById(R.id.iv_close);
        saveText = findViewById(R.id.tv_choice_save);
        bankContainer = findViewById(R.id.fl_bank_layout);
        bindClickListeners();
        loadBanks();
    }

    private void loadBanks() {
        Map<String, Object> param = new HashMap<>();
        param.put("userId", UserManager.getUserId());
        AppServices.fileApi.getBanks(AppConstants.gson.toJson(param),
                (ListResponseListener<BillBankData>) responseList -> onBanksLoaded(responseList));
    }

    private void onBanksLoaded(ResponseList<BillBankData> bankDatas){
        // If check() fails, the old list and any existing picker stay as they were.
        if (bankDatas.check()){
            List<BillBankData> listBank = bankDatas.data;
            bankList.clear();
            bankList.addAll(listBank);
            setupPicker();
        }
    }

    private void setupPicker() {
        // These are static assignments, so they are shared by anything else that reads
        // CenterDecoration.
        CenterDecoration.lineWidth = 0.1f;
        CenterDecoration.lineColor = getResources().getColor(R.color.pickview_line_color);
        // The interceptor styles each picker column: left aligned, text sizes 12 and 16, and black
        // and text_color colours.
        picker = new OptionPicker.Builder(getContext(), 1, this).setInterceptor((view, params) -> {
            view.setGravity(Gravity.LEFT);
            view.setTextSize(12, 16);
            view.setColors(getResources().getColor(R.color.black), getResources().getColor(R.color.text_color));
        }).create();
        // bankList is wrapped in a one-element array of lists.
        picker.setData(new List[]{bankList});
        LinearLayout view = picker.getView();
        // Android throws IllegalStateException when a view that already has a parent is added
        // elsewhere, so the picker view is detached first. Note that removeAllViews empties the
        // whole former parent.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeAllViews();
        }
        // Clearing the container first means a reload replaces the old picker instead of stacking
        // a second one.
        bankContainer.removeAllViews();
        bankContainer.addView(view);
    }

    private void bindClickListeners() {
        closeImage.setOnClickListener(this);
        saveText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == closeImage){
            a(() -> {
            });
        }
        if (v == saveText){
            if (picker != null){
                // The selection is read before a() so the lambda uses the values as they were at
                // the click. A null first item skips the callback.
                PickerItem[] result = picker.getSelectedOptions();
                a(() -> {
                    if (selectListener != null && result[0] != null){
                        selectListener.onSelectedBank(result[0].getValue(),result[0].getCharSequence().toString());
                    }
                });
            }
        }
    }
    @Override
    protected void O() {
        super.O();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppConstants.eventBus.unregister(this);

    }

    /**
     * Receives the chosen item's getValue() and its display text.
     */
    public interface SelectBankListener{
        void onSelectedBank(String value, String title);
    }

    @Override
    protected int t() {
        return R.layout.bank_choice_popup;
    }

    @Override
    protected int F() {
        // Height is 35% of XPopupUtils.c(getContext()); for example, 2000 gives 700.
        return (int) (XPopupUtils.c(getContext()) * .35f);
    }
    @Override
    public void onOptionSelect(OptionPicker d,int[] ints, PickerItem[] items) {

    }
}
