/*
 * Bottom sheet that lists six fixed report categories and hands the tapped one to a
 * ReportListener. The overridden u() binds the RecyclerView through ButterKnife, builds a
 * MomentReportData list and attaches a MomentReportAdapter over it. A tap on a row goes to
 * onReportItemClick, which calls the listener and then i().I().
 */
package com.drarerix.voice.popuwindow;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.core.BottomPopupView;
import com.drarerix.voice.R;
import com.drarerix.voice.adapter.moment.MomentReportAdapter;
import com.drarerix.voice.data.moment.MomentReportData;
import com.drarerix.voice.view.layoutManager.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class ReportPopup extends BottomPopupView {
    private Context context;
    /**
     * May be null; row taps are then still handled, but no one receives the chosen category.
     */
    private ReportPopup.ReportListener listener;
    private MomentReportAdapter reportAdapter;

    @BindView(R.id.rcv_report)
    RecyclerView rcvReport;

    public ReportPopup(Context context, ReportPopup.ReportListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void u() {
        super.u();
        // Fills rcvReport through ReportPopup_ViewBinding, so it has to run before rcvReport is
        // used below; until then that field is null.
        ButterKnife.bind(this);
        // Category labels in display order: political rumors, pornographic or vulgar content,
        // minors, violence and gore, commercial ads, other.
        List<MomentReportData> reports = new ArrayList<>();
        reports.add(new MomentReportData("政治谣言"));
        reports.add(new MomentReportData("色情低俗"));
        reports.add(new MomentReportData("未成年人"));
        reports.add(new MomentReportData("暴力血腥"));
        reports.add(new MomentReportData("商业广告"));
        reports.add(new MomentReportData("其他"));

        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(context,
                LinearLayoutManager.VERTICAL, false);
        rcvReport.setLayoutManager(layoutManager);
        reportAdapter = new MomentReportAdapter(reports);
        rcvReport.setAdapter(reportAdapter);
        reportAdapter.setOnItemClickListener(this::onReportItemClick);
    }

    private void onReportItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (listener != null) {
            // position indexes the list built in u(), so for example position 5 yields the 'other'
            // entry.
            listener.onReportClick(reportAdapter.getItem(position));
        }
        this.i().I();
    }

    @Override
    protected int t() {
        return R.layout.moment_report_popup;
    }

    public interface ReportListener{
        void onReportClick(MomentReportData reportData);
    }
}
