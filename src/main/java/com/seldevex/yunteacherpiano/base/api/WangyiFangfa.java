/*
 * Books a room by id through the DemoServerController singleton, passing a callback whose success
 * and failure handlers both do nothing.
 */
package com.seldevex.yunteacherpiano.base.api;

import com.seldevex.yunteacherpiano.qiniu.protocol.DemoServerController;
import com.seldevex.yunteacherpiano.qiniu.protocol.model.RoomInfo;

public class WangyiFangfa {
    private void bookClass(String mRoomId) {
        DemoServerController.getInstance().bookingRoom(mRoomId, new DemoServerController.IHttpCallback<RoomInfo>() {
            @Override
            public void onSuccess(RoomInfo t) {


            }

            @Override
            public void onFailed(int code, String reason) {


            }

        });
    }
}
