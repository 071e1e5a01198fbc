// Stand-in for the NIM SDK (com.netease.nimlib.sdk): a custom notification carrying a content string.
package com.netease.nimlib.sdk.msg.model;

public class CustomNotification {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
