// Stand-in for the NIM SDK (com.netease.nimlib.sdk): the sign-in service; it accepts any non-empty account and token
// and answers on the main looper (302 otherwise). There is no server behind it.
package com.netease.nimlib.sdk.auth;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.RequestCallback;

public class AuthServiceImpl implements AuthService {

    private volatile String account;

    @Override
    public AbortableFuture<LoginInfo> login(final LoginInfo info) {
        final Handler main = new Handler(Looper.getMainLooper());
        return new AbortableFuture<LoginInfo>() {
            private Runnable answer;

            @Override
            public void setCallback(final RequestCallback<LoginInfo> callback) {
                answer = new Runnable() {
                    @Override
                    public void run() {
                        if (callback == null) {
                            return;
                        }
                        // Any non-empty account and token succeed here with no server check,
                        // whereas the NIM SDK verifies them with its server.
                        if (info != null && !TextUtils.isEmpty(info.getAccount()) && !TextUtils.isEmpty(info.getToken())) {
                            account = info.getAccount();
                            callback.onSuccess(info);
                        } else {
                            callback.onFailed(302);
                        }
                    }
                };
                main.post(answer);
            }

            @Override
            public boolean abort() {
                if (answer == null) {
                    return false;
                }
                main.removeCallbacks(answer);
                answer = null;
                return true;
            }
        };
    }

    @Override
    public void logout() {
        account = null;
    }
}
