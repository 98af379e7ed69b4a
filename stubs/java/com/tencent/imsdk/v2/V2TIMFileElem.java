// Stand-in for Tencent IM V2TIM's V2TIMFileElem (native, can't run here): the file of a file message.
package com.tencent.imsdk.v2;

public class V2TIMFileElem {
    private final String path;
    private final String fileName;

    V2TIMFileElem(String path, String fileName) {
        this.path = path;
        this.fileName = fileName;
    }

    public String getPath() {
        return path;
    }

    public String getFileName() {
        return fileName;
    }
}
