// Stand-in for Tencent IM V2TIM's V2TIMCustomElem (native, can't run here): the data of a custom message.
package com.tencent.imsdk.v2;

/**
 * Holds only the data, with no description or extension.
 */
public class V2TIMCustomElem {
    private final byte[] data;

    V2TIMCustomElem(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
