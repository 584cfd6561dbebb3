package com.drarerix.voice.listener;

/**
 * Hands one item (a clicked entry, a finished animation's result) back to the caller.
 */
public interface ItemClickSetter<T> {
    void setOnItemClickListener(T t);
}
