/*
 * Shows a user's identifier in one of two inflated layouts: a plain ID row or a pretty-number
 * badge. The constructor reads text size, colour and bold settings for the ID row from XML
 * attributes once, and setPrettyNumber applies them each time it shows that row. setPrettyNumber
 * chooses a layout by type and hides the other; applyPrettyStyle sets the badge's colours.
 */
package com.drarerix.voice.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.drarerix.voice.R;
import com.drarerix.voice.view.roundview.RoundHelper;
import com.drarerix.voice.view.roundview.RoundTextView;

/**
 * @describe: 用户靓号视图
 */
public class UserPrettyNumberView extends LinearLayout {
    /**
     * Kept from initViews for the colour lookups in applyPrettyStyle.
     */
    private Context context;

    private LinearLayout userIdLayout;
    private TextView userTitleUidText;
    private TextView userIdText;
    private ConstraintLayout prettyNumberLayout;
    private ImageView prettyIcon;
    private RoundTextView prettyText;

    /**
     * Passed to TextView.setTextSize, which treats the number as sp.
     */
    private int titleTextSize;
    private int userIdTextSize;
    private int titleTextColor;
    private int userIdTextColor;
    private boolean titleBold;
    private boolean userIdBold;

    public UserPrettyNumberView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserPrettyNumberView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Without attrs, every style field keeps its Java default: sizes 0, colours 0 and both
        // bold flags false.
        if (context != null && attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PrettyNumberView);

            // Attributes are read by index from R.styleable.PrettyNumberView. Sizes default to 15
            // and colours to white; the title bold flag defaults to false and the ID bold flag to
            // true.
            titleTextSize = typedArray.getInteger(5, 15);
            userIdTextSize = typedArray.getInteger(2, 15);
            titleTextColor = typedArray.getColor(4, ContextCompat.getColor(context, R.color.white));
            userIdTextColor = typedArray.getColor(1, ContextCompat.getColor(context, R.color.white));
            titleBold = typedArray.getBoolean(3, false);
            userIdBold = typedArray.getBoolean(0, true);

            // Recycled once every value is read; the TypedArray must not be used after this.
            typedArray.recycle();
        }

        initViews(context);
    }

    private void initViews(Context context) {
        if (context == null) return;

        this.context = context;

        // With attachToRoot true the returned view is this layout, so the lookups below search its
        // inflated children.
        View view = LayoutInflater.from(context).inflate(R.layout.user_pretty_number_view, this, true);

        userIdLayout = view.findViewById(R.id.ll_user_id);
        prettyNumberLayout = view.findViewById(R.id.cl_user_pretty_number);
        prettyIcon = view.findViewById(R.id.iv_pretty);
        prettyText = view.findViewById(R.id.tv_user_pretty);
        userIdText = view.findViewById(R.id.tv_user_id);
        userTitleUidText = view.findViewById(R.id.tv_user_title_uid);

    }

    /**
     * 设置用户靓号
     *
     * @param userId       用户Id
     * @param type         靓号类型 0:UID 1:靓号 2:富豪靓号
     * @param prettyNumber 靓号
     */
    @SuppressLint("SetTextI18n")
    public void setPrettyNumber(String userId, int type, String prettyNumber) {
        // Type 0 restyles the ID row on every call and ignores prettyNumber.
        if (type == 0) {
            userIdLayout.setVisibility(View.VISIBLE);
            prettyNumberLayout.setVisibility(View.GONE);

            userTitleUidText.setTextColor(titleTextColor);
            userTitleUidText.setTextSize(titleTextSize);
            userTitleUidText.getPaint().setFakeBoldText(titleBold);

            userIdText.setTextColor(userIdTextColor);
            userIdText.setTextSize(userIdTextSize);
            userIdText.getPaint().setFakeBoldText(userIdBold);
            userIdText.setText(userId);
        } else {
            userIdLayout.setVisibility(View.GONE);
            prettyNumberLayout.setVisibility(View.VISIBLE);

            prettyText.setText(prettyNumber);
            if (type == 1) {
                prettyIcon.setImageResource(R.mipmap.ic_pretty);
                applyPrettyStyle(false);
            } else if (type == 2) {
                prettyIcon.setImageResource(R.mipmap.ic_rich);
                applyPrettyStyle(true);
            }

        }
    }

    /**
     * isRich chooses the colour set. The orientation is always left to right, and apply runs last,
     * after every colour is set.
     */
    private void applyPrettyStyle(boolean isRich) {
        RoundHelper helper = prettyText.getHelper();
        if (isRich) {
            prettyText.setTextColor(ContextCompat.getColor(context, R.color.color_FCF97C));
            helper.setStartColor(ContextCompat.getColor(context, R.color.color_FFD945));
            helper.setEndColor(ContextCompat.getColor(context, R.color.color_FF8430));
        } else {
            prettyText.setTextColor(ContextCompat.getColor(context, R.color.white));
            helper.setStartColor(ContextCompat.getColor(context, R.color.color_6BF0EF));
            helper.setEndColor(ContextCompat.getColor(context, R.color.color_65A4F5));

        }
        helper.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        helper.apply();
    }
}
