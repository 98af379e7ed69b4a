// Stand-in for Tencent IM V2TIM's V2TIMImageElem (native, can't run here): the local file of an image message.
package com.tencent.imsdk.v2;

/**
 * Only the local path is kept, with no getImageList.
 */
public class V2TIMImageElem {
    private final String path;

    V2TIMImageElem(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
