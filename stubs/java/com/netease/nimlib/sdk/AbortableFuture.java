// Stand-in for the NIM SDK (com.netease.nimlib.sdk): a pending request whose answer goes to its callback, unless aborted.
package com.netease.nimlib.sdk;

public interface AbortableFuture<T> {

    void setCallback(RequestCallback<T> callback);

    boolean abort();
}
