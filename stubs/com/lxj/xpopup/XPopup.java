// Stands in for XPopup's entry point: the Builder that sets a popup's flags and shows it over the activity.
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.core.PopupOptions;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.impl.ListPopupView;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.util.e;

import java.util.List;

public class XPopup {
    public static class Builder {
        private final Context context;
        private final PopupOptions options = new PopupOptions();

        public Builder(Context context) {
            this.context = context;
        }

        /** Whether the back key closes the popup. */
        public Builder a(Boolean dismissOnBackPressed) {
            options.dismissOnBackPressed = dismissOnBackPressed;
            return this;
        }

        /** Whether a tap outside the content closes the popup. */
        public Builder b(Boolean dismissOnTouchOutside) {
            options.dismissOnTouchOutside = dismissOnTouchOutside;
            return this;
        }

        /** Whether the screen around the content is dimmed. */
        public Builder c(Boolean hasShadowBg) {
            options.hasShadowBg = hasShadowBg;
            return this;
        }

        public Builder d(Boolean moveUpToKeyboard) {
            options.moveUpToKeyboard = moveUpToKeyboard;
            return this;
        }

        /** Whether the keyboard opens on the first text field when the popup shows. */
        public Builder e(Boolean autoOpenSoftInput) {
            options.autoOpenSoftInput = autoOpenSoftInput;
            return this;
        }

        /** Whether the first text field takes the focus when the popup shows. */
        public Builder f(Boolean autoFocusEditText) {
            options.autoFocusEditText = autoFocusEditText;
            return this;
        }

        public Builder a(boolean enableDrag) {
            options.enableDrag = enableDrag;
            return this;
        }

        public Builder b(boolean hasStatusBar) {
            options.hasStatusBar = hasStatusBar;
            return this;
        }

        public Builder c(boolean isLightStatusBar) {
            options.isLightStatusBar = isLightStatusBar;
            return this;
        }

        /** Whether an attached popup is centred on its anchor. */
        public Builder d(boolean isCenterHorizontal) {
            options.isCenterHorizontal = isCenterHorizontal;
            return this;
        }

        /** Whether the popup is released (onDestroy) once dismissed. */
        public Builder e(boolean isDestroyOnDismiss) {
            options.isDestroyOnDismiss = isDestroyOnDismiss;
            return this;
        }

        /** Whether the popup takes the focus, so that the back key reaches it. */
        public Builder f(boolean isRequestFocus) {
            options.isRequestFocus = isRequestFocus;
            return this;
        }

        /** Largest width of the content in pixels. */
        public Builder a(int maxWidth) {
            options.maxWidth = maxWidth;
            return this;
        }

        /** Vertical shift of the content in pixels. */
        public Builder b(int offsetY) {
            options.offsetY = offsetY;
            return this;
        }

        /** Length of the show animation in milliseconds. */
        public Builder c(int animationDuration) {
            options.animationDuration = animationDuration;
            return this;
        }

        /** The view that an attached popup is placed against. */
        public Builder a(View atView) {
            options.atView = atView;
            return this;
        }

        public Builder a(PopupAnimation animation) {
            options.popupAnimation = animation;
            return this;
        }

        public Builder popupAnimation(PopupAnimation animation) {
            return a(animation);
        }

        public Builder a(PopupPosition position) {
            options.popupPosition = position;
            return this;
        }

        public Builder popupPosition(PopupPosition position) {
            return a(position);
        }

        /** Hands the flags to the popup; show it with i(). */
        public BasePopupView a(BasePopupView popup) {
            popup.popupOptions.copyFrom(options);
            return popup;
        }

        public BasePopupView asCustom(BasePopupView popup) {
            return a(popup);
        }

        /** A loading popup with the given text. */
        public LoadingPopupView a(String title) {
            return (LoadingPopupView) a(new LoadingPopupView(context, title));
        }

        /** A centred list; the listener gets the row picked. */
        public BasePopupView a(String title, String[] items, OnSelectListener listener) {
            return a(new ListPopupView(context, false, title, items, null, -1, listener, 0, 0));
        }

        /** A list along the bottom edge; the listener gets the row picked. */
        public BasePopupView b(String title, String[] items, OnSelectListener listener) {
            return b(title, items, null, -1, listener, 0, 0);
        }

        /** A list along the bottom edge with icons, a checked row and optional layouts for the list and its rows. */
        public BasePopupView b(String title, String[] items, int[] iconIds, int checkedPosition,
                               OnSelectListener listener, int implLayoutId, int itemLayoutId) {
            return a(new ListPopupView(context, true, title, items, iconIds, checkedPosition, listener,
                    implLayoutId, itemLayoutId));
        }

        public BasePopupView asConfirm(CharSequence title, CharSequence content, CharSequence cancelText,
                                       CharSequence confirmText, OnConfirmListener confirmListener,
                                       OnCancelListener cancelListener, boolean hideCancel, int layoutId) {
            return a(new ConfirmPopupView(context, title, content, cancelText, confirmText, confirmListener,
                    cancelListener, hideCancel, layoutId));
        }

        /** A full-screen viewer of the pictures, starting at {@code position}. */
        public BasePopupView a(ImageView srcView, int position, List<?> urls, boolean isInfinite,
                               boolean isShowPlaceholder, int placeholderColor, int placeholderStroke,
                               int placeholderRadius, boolean isShowSaveButton, int bgColor,
                               com.lxj.xpopup.b.e dismissListener, e imageLoader,
                               View.OnLongClickListener longPressListener) {
            ImageViewerPopupView viewer = new ImageViewerPopupView(context);
            viewer.setSources(srcView, position, urls);
            viewer.setShowSaveButton(isShowSaveButton);
            viewer.setPopupBgColor(bgColor);
            viewer.setPopupAnimator(imageLoader);
            viewer.setLongPressListener(longPressListener);
            a(viewer);
            if (dismissListener != null) {
                viewer.popupOptions.dismissListener = dismissListener;
            }
            return viewer;
        }
    }
}
