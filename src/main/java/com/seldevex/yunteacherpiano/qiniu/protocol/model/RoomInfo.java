/*
 * Model for one room; Gson fills roomId from the "roomId" key of the reply.
 */
package com.seldevex.yunteacherpiano.qiniu.protocol.model;

/**
 * 直播课堂信息
 */
public class RoomInfo {

    private String roomId;

    public String getRoomId() {
        return roomId;
    }
}
