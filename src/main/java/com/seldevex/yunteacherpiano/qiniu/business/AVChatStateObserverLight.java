/*
 * Gives the audio/video chat observer interface a base class in which only joining, leaving and
 * call establishment must be handled. Those three callbacks stay abstract, every other callback
 * has an empty body, and the two frame filters return false. A subclass therefore compiles only
 * after it implements the three abstract callbacks, and it may override any of the others it
 * needs.
 */
package com.seldevex.yunteacherpiano.qiniu.business;

import com.netease.nimlib.sdk.avchat.AVChatStateObserverLite;
import com.netease.nimlib.sdk.avchat.model.AVChatAudioFrame;
import com.netease.nimlib.sdk.avchat.model.AVChatNetworkStats;
import com.netease.nimlib.sdk.avchat.model.AVChatSessionStats;
import com.netease.nimlib.sdk.avchat.model.AVChatVideoFrame;

import java.util.Map;

/**
 * 音视频状态回调的精简类。只要用于需要忽略一些接口方法的回调时使用。
 */

public abstract class AVChatStateObserverLight implements AVChatStateObserverLite {

    /**
     * This method stays abstract, together with onUserLeave and onCallEstablished, so every
     * concrete subclass must react to these three events.
     */
    @Override
    public abstract void onUserJoined(String account);

    @Override
    public abstract void onUserLeave(String account, int event);

    @Override
    public abstract void onCallEstablished();

    @Override
    public void onJoinedChannel(int code, String audioFile, String videoFile, int elapsed) {

    }

    @Override
    public void onLeaveChannel() {

    }

    @Override
    public void onProtocolIncompatible(int status) {

    }

    @Override
    public void onDisconnectServer(int event) {

    }

    @Override
    public void onNetworkQuality(String user, int quality, AVChatNetworkStats stats) {

    }

    @Override
    public void onSessionStats(AVChatSessionStats sessionStats) {

    }

    @Override
    public void onLiveEvent(int event) {

    }

    @Override
    public void onFirstVideoFrameAvailable(String uid) {

    }

    @Override
    public void onVideoFpsReported(String uid, int fps) {

    }

    @Override
    public void onVideoFrameResolutionChanged(String uid, int width, int height, int rotate) {

    }

    @Override
    public void onFirstVideoFrameRendered(String user) {

    }

    @Override
    public void onReportSpeaker(Map<String, Integer> speakers, int mixedEnergy) {

    }

    public void onAudioDeviceChanged(int device) {

    }

    @Override
    public void onDeviceEvent(int code, String desc) {

    }

    @Override
    public void onConnectionTypeChanged(int netType) {

    }

    /**
     * Both frame filters return false without reading the frame; a subclass that needs to work on
     * audio or video frames must override them.
     */
    @Override
    public boolean onAudioFrameFilter(AVChatAudioFrame frame) {
        return false;
    }

    @Override
    public boolean onVideoFrameFilter(AVChatVideoFrame frame, boolean maybeDualInput) {
        return false;
    }
}
