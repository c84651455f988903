/*
 * Checks how BaseHttpObserver sorts answers and errors into its two callbacks. Recorder writes
 * each callback as a string. answer() feeds a built BaseResBean to onNext, and error() feeds a
 * Throwable to onError.
 */
package com.lorrevex.drivers.net;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.io.IOException;

import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

/** The presenters read the code in onFailure: an SMS "sent" arrives there as 200, a taken number as 400. */
public class BaseHttpObserverTest {

    /**
     * Records the last callback as "success <data>" or "<code> <message>", so each case can be
     * compared as one string.
     */
    private static final class Recorder extends BaseHttpObserver<BaseResBean<String>> {
        String result;

        @Override
        public void onSuccess(BaseResBean<String> bean) {
            result = "success " + bean.getData();
        }

        @Override
        public void onFailure(int code, String message) {
            result = code + " " + message;
        }
    }

    private static String answer(int code, String message, String data) {
        BaseResBean<String> bean = new BaseResBean<>();
        bean.setCode(code);
        bean.setMessage(message);
        bean.setData(data);
        Recorder recorder = new Recorder();
        // onNext is called directly, with no Observable, so sorting the bean is the only thing
        // under test.
        recorder.onNext(bean);
        return recorder.result;
    }

    private static String error(Throwable e) {
        Recorder recorder = new Recorder();
        recorder.onError(e);
        return recorder.result;
    }

    @Test
    public void onlyA200WithDataIsASuccess() {
        // Success needs both code 200 and non-null data. An empty string counts as data, which
        // gives "success ". With null data, a 200 goes to onFailure. Any other code goes to
        // onFailure even when data is present.
        assertEquals("success ", answer(200, "退出成功", ""));
        assertEquals("200 验证码已发送", answer(200, "验证码已发送", null));
        assertEquals("400 手机号已注册", answer(400, "手机号已注册", null));
        assertEquals("401 登录已过期，请重新登录", answer(401, "登录已过期，请重新登录", "x"));
    }

    @Test
    public void transportErrorsGoToOnFailureWithTheHttpCodeOrMinusOne() {
        okhttp3.Response raw = new okhttp3.Response.Builder().code(502).message("Bad Gateway")
                .protocol(Protocol.HTTP_1_1).request(new Request.Builder().url("http://gateway.example/").build()).build();
        // An HttpException reports the HTTP status and reason of the raw response: 502 and "Bad
        // Gateway".
        assertEquals("502 Bad Gateway", error(new HttpException(Response.error(ResponseBody.create(null, ""), raw))));
        // A non-HTTP IOException is reported as code -1 with a fixed message.
        assertEquals("-1 网络连接异常，请稍后重试", error(new IOException("connect timed out")));
    }
}
