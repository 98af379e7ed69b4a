// Stand-in for Tencent TUIKit's AudioPlayer (not served): the chat's voice player; nothing plays in this stand-in.
package com.tencent.qcloud.tim.uikit.component;

public class AudioPlayer {
    private static final AudioPlayer INSTANCE = new AudioPlayer();

    public static AudioPlayer getInstance() {
        return INSTANCE;
    }

    /**
     * Does nothing in this stub, unlike TUIKit, whose AudioPlayer stops the voice message that is
     * playing.
     */
    public void stopPlay() {
    }
}
