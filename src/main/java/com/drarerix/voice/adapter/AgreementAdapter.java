/*
 * Shows agreement groups. Each row holds a title and a nested vertical list that
 * AgreementItemAdapter fills from the group's entries. Tapping an entry opens a web view through
 * the app router, using that entry's name and url.
 */
package com.drarerix.voice.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarerix.voice.R;
import com.drarerix.voice.api.AppServices;
import com.drarerix.voice.data.AgreementShow;

import java.util.Collection;
import java.util.List;

public class AgreementAdapter extends BaseQuickAdapter<AgreementShow, BaseViewHolder> {

    public AgreementAdapter(@Nullable List<AgreementShow> data) {
        super(R.layout.item_agreement, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AgreementShow item) {
        try {
            if (item != null) {
                helper.setText(R.id.tv_title, item.type);
                RecyclerView rvItem = helper.getView(R.id.rv_item);
                // A new layout manager and child adapter are built on every bind, so a recycled
                // row never keeps the previous group's entries. The child adapter is also stored
                // as the list's tag.
                rvItem.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
                AgreementItemAdapter adapter = new AgreementItemAdapter(null);
                rvItem.setAdapter(adapter);
                // The raw Collection cast lets the group's data list be passed to setList without
                // matching its declared element type.
                adapter.setList((Collection) item.data);
                rvItem.setTag(adapter);
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                        // The position comes from the child adapter, so it indexes the same
                        // item.data list that was passed to setList.
                        AppServices.activityRouter.openWebView(item.data.get(position).name,item.data.get(position).url).navigate(AgreementAdapter.this.getContext());
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
