/*
 * Holds one shared loading popup in a static field, built on the first show and reused by later
 * calls until dismiss clears it.
 */
package com.drarerix.voice.popuwindow.chatroom;

import android.content.Context;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;

public class LoadingHelper {

    private static LoadingPopupView loadingPopup;

    public static void show(Context context){
        if(loadingPopup == null){
            loadingPopup = (LoadingPopupView) new XPopup.Builder(context).a(Boolean.valueOf(false)).b(Boolean.valueOf(false)).a("加载中").i();
        }else{
            loadingPopup.i();
        }
    }

    public static void dismiss(){
        if(loadingPopup != null){
            loadingPopup.I();
            // Nulling here makes the next show build a new popup.
            loadingPopup = null;
        }
    }
}
