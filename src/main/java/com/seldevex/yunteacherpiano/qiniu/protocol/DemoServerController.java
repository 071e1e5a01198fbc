/*
 * Sends the live-classroom requests for the signed-in teacher and hands typed results back through
 * IHttpCallback. Each public method posts a form to an Api endpoint with origin and the teacherId
 * read from the disk cache. It passes a ResultCallback that unwraps the {code,msg,obj} reply into
 * RoomInfo or ClassInfo with Gson. The only shared state is the lazily created instance.
 */
package com.seldevex.yunteacherpiano.qiniu.protocol;

import com.blankj.utilcode.util.CacheDiskStaticUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.seldevex.yunteacherpiano.base.api.Api;
import com.seldevex.yunteacherpiano.qiniu.protocol.model.ClassInfo;
import com.seldevex.yunteacherpiano.qiniu.protocol.model.RoomInfo;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 直播课堂相关的服务器请求
 */
public class DemoServerController {

    private static DemoServerController instance;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static DemoServerController getInstance() {
        if (instance == null) {
            instance = new DemoServerController();
        }
        return instance;
    }

    /**
     * onFailed gets -1 for a transport error or an empty body, and otherwise the server's own code
     * and msg.
     */
    public interface IHttpCallback<T> {
        void onSuccess(T t);

        void onFailed(int code, String reason);
    }

    /**
     * 预约直播房间
     */
    public void bookingRoom(String roomId, IHttpCallback<RoomInfo> callback) {
        // The "" + turns a missing cached teacherId into the text "null" instead of passing null
        // to addParams.
        OkHttpUtils.post()
                .url(Api.bookingRoom)
                .addParams("origin", Api.origin)
                .addParams("teacherId", "" + CacheDiskStaticUtils.getString("teacherId"))
                .addParams("roomId", roomId)
                .build()
                .execute(new ResultCallback<>(RoomInfo.class, callback));
    }

    /**
     * 查询老师直播中的课堂，type 为课堂 rid，为空时查询全部
     */
    public void teacherQueryClass(String type, IHttpCallback<ClassInfo> callback) {
        OkHttpUtils.post()
                .url(Api.teacherQueryClass)
                .addParams("origin", Api.origin)
                .addParams("teacherId", "" + CacheDiskStaticUtils.getString("teacherId"))
                .addParams("type", type)
                .build()
                .execute(new ResultCallback<>(ClassInfo.class, callback));
    }

    /**
     * 解析 {code,msg,obj}：800 成功，其余为失败
     */
    private static class ResultCallback<T> extends StringCallback {
        /**
         * The class Gson uses to turn obj into the caller's model type.
         */
        private final Class<T> type;
        private final IHttpCallback<T> callback;

        ResultCallback(Class<T> type, IHttpCallback<T> callback) {
            this.type = type;
            this.callback = callback;
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            callback.onFailed(-1, e.getMessage());
        }

        @Override
        public void onResponse(String response, int id) {
            Gson gson = new Gson();
            // Gson returns null for an empty body, which the next check reports as a failure.
            JsonObject json = gson.fromJson(response, JsonObject.class);
            if (json == null) {
                callback.onFailed(-1, "empty response");
                return;
            }
            int code = json.get("code").getAsInt();
            if (code == 800) {
                // Example: {"code":800,"obj":{"roomId":"r1"}} yields a RoomInfo whose getRoomId()
                // is "r1". A JSON null obj yields onSuccess(null), so callers must accept null.
                callback.onSuccess(json.get("obj").isJsonNull() ? null : gson.fromJson(json.get("obj"), type));
            } else {
                // Example: {"code":500,"msg":"busy"} becomes onFailed(500, "busy").
                callback.onFailed(code, json.get("msg").getAsString());
            }
        }
    }
}
