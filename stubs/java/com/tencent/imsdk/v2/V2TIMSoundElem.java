// Stand-in for Tencent IM V2TIM's V2TIMSoundElem (native, can't run here): the recorded file of a sound message.
package com.tencent.imsdk.v2;

import java.io.File;

public class V2TIMSoundElem {
    private final String path;
    private final int duration;

    V2TIMSoundElem(String path, int duration) {
        this.path = path;
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    /** The file's size in bytes. */
    public int getDataSize() {
        return (int) new File(path).length();
    }

    public int getDuration() {
        return duration;
    }
}
