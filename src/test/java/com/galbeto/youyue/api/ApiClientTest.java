/*
 * Checks that a service built by the shared client ends with a socket timeout when the server
 * accepts the connection but never replies.
 */
package com.galbeto.youyue.api;

import static org.junit.Assert.assertTrue;

import com.galbeto.youyue.bean.LoginBean;
import com.galbeto.youyue.net.api.ApiService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;

import io.reactivex.observers.TestObserver;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/** The shared HTTP client. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    /** A server that takes the connection but never answers: the request fails in time, so loading dialogs close. */
    @Test
    public void stalledServerTimesOut() throws Exception {
        // Port zero picks a free port. With a backlog of one, the connection can complete even
        // though nothing ever calls accept or writes a byte back.
        try (ServerSocket stalled = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            ApiService api = ApiClient.getInstance().createRetrofit("http://127.0.0.1:" + stalled.getLocalPort() + "/").create(ApiService.class);
            TestObserver<LoginBean> call = api.loginByPassword(RequestBody.create(MediaType.parse("application/json"), "{}")).test();
            // The sixty-second bound limits only the test, so the client's own read timeout has to
            // end the call before then.
            assertTrue(call.awaitTerminalEvent(60, TimeUnit.SECONDS));
            call.assertError(SocketTimeoutException.class);
        }
    }
}
