// Stand-in for the NIM SDK (com.netease.nimlib.sdk): the audio/video state callbacks, used as a type only.
package com.netease.nimlib.sdk.avchat;

import com.netease.nimlib.sdk.avchat.model.AVChatAudioFrame;
import com.netease.nimlib.sdk.avchat.model.AVChatNetworkStats;
import com.netease.nimlib.sdk.avchat.model.AVChatSessionStats;
import com.netease.nimlib.sdk.avchat.model.AVChatVideoFrame;

import java.util.Map;

public interface AVChatStateObserverLite {

    void onUserJoined(String account);

    void onUserLeave(String account, int event);

    void onCallEstablished();

    void onJoinedChannel(int code, String audioFile, String videoFile, int elapsed);

    void onLeaveChannel();

    void onProtocolIncompatible(int status);

    void onDisconnectServer(int event);

    void onNetworkQuality(String user, int quality, AVChatNetworkStats stats);

    void onSessionStats(AVChatSessionStats sessionStats);

    void onLiveEvent(int event);

    void onFirstVideoFrameAvailable(String uid);

    void onVideoFpsReported(String uid, int fps);

    void onVideoFrameResolutionChanged(String uid, int width, int height, int rotate);

    void onFirstVideoFrameRendered(String user);

    void onReportSpeaker(Map<String, Integer> speakers, int mixedEnergy);

    void onDeviceEvent(int code, String desc);

    void onConnectionTypeChanged(int netType);

    boolean onAudioFrameFilter(AVChatAudioFrame frame);

    boolean onVideoFrameFilter(AVChatVideoFrame frame, boolean maybeDualInput);
}
