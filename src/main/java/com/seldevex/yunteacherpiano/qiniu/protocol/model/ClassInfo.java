/*
 * Model for the class-list reply; Gson fills list from the "list" array inside obj.
 */
package com.seldevex.yunteacherpiano.qiniu.protocol.model;

import java.util.List;

/**
 * 老师直播中的课堂列表
 */
public class ClassInfo {

    private List<RoomInfo> list;

    public List<RoomInfo> getList() {
        return list;
    }
}
