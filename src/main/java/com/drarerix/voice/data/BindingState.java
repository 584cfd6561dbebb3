package com.drarerix.voice.data;

/**
 * Two int binding states kept side by side.
 */
public class BindingState {
     public int wxBindingState;
     public int qqBindingState;
}
