/*
 * Treats a custom notification as a class command when its text contains the room id, then shows a
 * toast and runs the optional callback.
 */
package com.seldevex.yunteacherpiano.qiniu.business.helper;

import com.blankj.utilcode.util.ToastUtils;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

/**
 * 课堂指令：自定义通知的内容含本课堂的房间号时视为指令
 */
public class CommandHelper {

    public interface CommandCallback {
        void onCommandReceived();
    }

    public static void showCommand(String roomId, CustomNotification notification, CommandCallback callback) {
        String content = notification == null ? null : notification.getContent();
        // A null room id, notification or content returns silently, without the toast.
        if (roomId == null || content == null || !content.contains(roomId)) {
            return;
        }
        ToastUtils.showShort("课堂信息已更新");
        if (callback != null) {
            callback.onCommandReceived();
        }
    }
}
