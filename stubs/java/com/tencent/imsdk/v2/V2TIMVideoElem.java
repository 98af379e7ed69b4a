// Stand-in for Tencent IM V2TIM's V2TIMVideoElem (native, can't run here): the video and snapshot files of a message.
package com.tencent.imsdk.v2;

public class V2TIMVideoElem {
    private final String videoPath;
    private final int duration;
    private final String snapshotPath;

    V2TIMVideoElem(String videoPath, int duration, String snapshotPath) {
        this.videoPath = videoPath;
        this.duration = duration;
        this.snapshotPath = snapshotPath;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public int getDuration() {
        return duration;
    }

    public String getSnapshotPath() {
        return snapshotPath;
    }
}
