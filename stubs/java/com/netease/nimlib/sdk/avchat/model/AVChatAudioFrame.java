// Stand-in for the NIM SDK (com.netease.nimlib.sdk): an audio/video type, used as a type only.
package com.netease.nimlib.sdk.avchat.model;

public class AVChatAudioFrame {
}
