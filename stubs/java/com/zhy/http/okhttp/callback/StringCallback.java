// Stand-in for the okhttputils library (com.zhy.http.okhttp): a callback that gets the answer body as a String.
package com.zhy.http.okhttp.callback;

public abstract class StringCallback extends Callback {
}
