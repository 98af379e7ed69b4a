/*
 * Takes away the active network through Robolectric's ConnectivityManager shadow, opens
 * LoginCodeTwoActivity with a phone extra, then expects the network error toast and no SMS code
 * stored for that phone.
 */
package com.galbeto.youyue.net;

import static com.galbeto.youyue.activity.login.LoginTest.awaitToast;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.galbeto.youyue.TestApp;
import com.galbeto.youyue.activity.login.LoginCodeTwoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Store;

/** O12: with no network the request is not sent and the screen's error path runs. */
@RunWith(RobolectricTestRunner.class)
public class NetworkInterceptorTest {

    @Test
    public void offlineRequestIsNotSent() {
        TestApp.server();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes getActiveNetworkInfo return null, so the app sees no
        // connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        Robolectric.buildActivity(LoginCodeTwoActivity.class, new Intent().putExtra("phone", "13800000006")).setup();
        awaitToast("网络异常，请稍后重试");
        // Null proves the send-SMS route never ran, because that route stores a code for any
        // non-empty phone.
        assertNull(Store.smsCode("13800000006"));
    }
}
