/*
 * Static final fields, so the property is read once when the class loads; setting it afterwards
 * changes none of them, and all of them hold the same string.
 */
package com.galbeto.youyue.baseUtils;

/**
 * The base URL of stored pictures; the server keeps only paths relative to it. Every name below is
 * the same base, set by the system property youyue.image.url.
 */
public class Constants {
    public static final String IMAGE_BASE_URL = System.getProperty("youyue.image.url", "https://img.backend.example/");
    public static final String BASE_IMAGE_URL = IMAGE_BASE_URL;
    public static final String BASE_URL = IMAGE_BASE_URL;
    public static final String IMG_BASE_URL = IMAGE_BASE_URL;
    public static final String IMAGE_URL = IMAGE_BASE_URL;
    public static final String imageBaseUrl = IMAGE_BASE_URL;
    public static final String baseUrl = IMAGE_BASE_URL;
}
