/*
 * Shows or hides the soft keyboard for a view, toggling the view's focusability to match.
 */
package com.drarerix.voice.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class SoftInputUtils {
    public  static  void showKeyboard(Context context, View view){
        //让editText获取焦点
        view.setFocusable(true);
        //选中输入框
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard up until it is explicitly hidden, for example by
        // hideKeyboard.
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    public static void hideKeyboard(Context context,View view){
        //让editText不获取焦点
        view.setFocusable(false);
        //不选中输入框
        view.setFocusableInTouchMode(false);
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding uses the view's window token, so the view must be attached to a window.
        imm.hideSoftInputFromWindow(view.getWindowToken(),0);
    }
}
