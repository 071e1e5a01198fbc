// Stand-in for the NIM SDK (com.netease.nimlib.sdk): keeps the custom-notification observers; notify(...) hands a
// notification to each of them (what the IM connection would do when one arrives).
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MsgServiceObserveImpl implements MsgServiceObserve {

    private final List<Observer<CustomNotification>> observers = new CopyOnWriteArrayList<>();

    @Override
    public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
        if (register) {
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
        } else {
            observers.remove(observer);
        }
    }

    /** Delivers the notification to every registered observer, on the calling thread. */
    public void notify(CustomNotification notification) {
        for (Observer<CustomNotification> observer : observers) {
            observer.onEvent(notification);
        }
    }
}
