// Stand-in for the NIM SDK (com.netease.nimlib.sdk): a listener for pushed events.
package com.netease.nimlib.sdk;

public interface Observer<T> {

    void onEvent(T t);
}
