/*
 * Helpers that wrap a string as a text/plain body and a file as a body typed with the wildcard
 * image media type.
 */
package com.galbeto.youyue.net.api;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RequestBodies {

    public static RequestBody createTextBody(String s) {
        return RequestBody.create(MediaType.parse("text/plain"), s);
    }

    public static RequestBody createImageBody(File file) {
        return RequestBody.create(MediaType.parse("image/*"), file);
    }

}
