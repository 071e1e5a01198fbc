// Stand-in for the NIM SDK (com.netease.nimlib.sdk): hands out one implementation per service interface.
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceImpl;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.MsgServiceObserveImpl;

import java.util.HashMap;
import java.util.Map;

public final class NIMClient {

    private static final Map<Class<?>, Object> SERVICES = new HashMap<>();

    private NIMClient() {
    }

    /**
     * Serves only AuthService and MsgServiceObserve and throws for any other class, whereas the
     * NIM SDK serves each of its service interfaces.
     */
    public static synchronized <T> T getService(Class<T> clazz) {
        Object service = SERVICES.get(clazz);
        if (service == null) {
            if (clazz == AuthService.class) {
                service = new AuthServiceImpl();
            } else if (clazz == MsgServiceObserve.class) {
                service = new MsgServiceObserveImpl();
            } else {
                throw new IllegalArgumentException("no such service: " + clazz.getName());
            }
            SERVICES.put(clazz, service);
        }
        return clazz.cast(service);
    }
}
