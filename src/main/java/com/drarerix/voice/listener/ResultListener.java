package com.drarerix.voice.listener;

/**
 * Reports an item through one of two outcomes.
 */
public interface ResultListener<T> {
    void onSuccess(T t);

    void onFailure(T t);
}
