/*
 * An IOException that also carries a string error code, read back with getCode().
 */
package com.galbeto.youyue.net.gson;

import java.io.IOException;

/**
 * A failure with the app's own error code, e.g. "-10001" when there is no network.
 */
public class ResultException extends IOException {

    private String code;

    public ResultException(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
