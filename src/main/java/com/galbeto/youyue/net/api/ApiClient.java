/*
 * Builds two ApiService clients once, on first use of the class, and returns those same instances
 * to every caller, one per base URL; a singleton factory in another package turns each URL into a
 * Retrofit instance.
 */
package com.galbeto.youyue.net.api;


public class ApiClient {

    /**
     * A system property of this name overrides the default, and Retrofit requires any base URL
     * used here to end with a slash.
     */
    public static final String BACK_END_URL = System.getProperty("youyue.backend.url", "https://www.backend.example/back-end/");

    public static final String SMS_BASE_URL = System.getProperty("youyue.sms.url", "https://api.253.com/");

    private static final ApiService backEndService;

    private static final ApiService smsService;

    public static ApiService getBackEndService() {
        return backEndService;
    }

    public static ApiService getSmsService() {
        return smsService;
    }

    static {
        // This block must stay below the URL fields, because static initialization runs in textual
        // order and the URLs would otherwise still be null.
        backEndService = com.galbeto.youyue.api.ApiClient.getInstance().createRetrofit(BACK_END_URL).create(ApiService.class);
        smsService = com.galbeto.youyue.api.ApiClient.getInstance().createRetrofit(SMS_BASE_URL).create(ApiService.class);
    }

}
