package com.jalmeza.android.parent;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.rules.ExternalResource;

import com.jalmeza.android.parent.bean.CommonRespBean;
import com.jalmeza.android.parent.bean.mybaby.BabyInfo;
import com.jalmeza.android.parent.bean.mybaby.BabyInfoList;
import com.jalmeza.android.parent.bean.token.TokenResult;
import com.jalmeza.android.parent.network.CommonStatusListener;
import com.jalmeza.android.parent.network.HttpCommonRespBack;
import com.jalmeza.android.parent.network.HttpConfig;
import com.jalmeza.android.parent.network.NetworkUtils;
import com.jalmeza.android.parent.utils.PathUtils;
import com.luck.picture.lib.utils.DoubleUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import server.StandInServer;

/**
 * Starts the stand-in service for a test and points the app's setting at it.
 */
public class ServiceRule extends ExternalResource {
    public StandInServer server;

    @Override
    protected void before() throws Throwable {
        server = new StandInServer().start();
        AppContext.getInstance().setProperty(AppConfig.CONF_API_HOST, server.url());
        // PathUtils is a singleton: point it at this test's own storage, not at an earlier test's, which Robolectric deletes at its own pace
        PathUtils.reInitStorageDir(AppContext.getInstance());
        // the picture picker ignores a tap within 600 ms of its last one, by a clock that each test starts again
        java.lang.reflect.Field lastTap = DoubleUtils.class.getDeclaredField("lastClickTime");
        lastTap.setAccessible(true);
        lastTap.setLong(null, -600);
    }

    @Override
    protected void after() {
        server.stop();
    }

    /**
     * Logs a parent in through the app's own network classes (client token, password grant), and loads the
     * children as the start does, the first one current: the state the app is in after a login.
     */
    public void logIn(String cellphone, String pwd) throws Exception {
        final AppContext app = AppContext.getInstance();
        final AtomicReference<Object> answer = new AtomicReference<>();
        app.refreshClienttToken(new Listener<>(answer));
        waitFor(() -> answer.get() != null);
        Map<String, String> params = HttpConfig.getClientToken(HttpConfig.HttpEnum.PASSWORD);
        params.put("cellphone", cellphone);
        params.put("pwd", pwd);
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", app.getClientToken());
        NetworkUtils.postUrl("https://service.example/v1/auth/token", params, headers, new HttpCommonRespBack<TokenResult>(false) {
            @Override
            protected void onSuccess(String response, Integer code, CommonRespBean<TokenResult> bean) {
                app.saveAccessToken(bean.getResult());
            }

            @Override
            protected void onFailure(Integer code, String message) {
                throw new AssertionError(message);
            }
        });
        waitFor(app::isLogined);
        answer.set(null);
        app.loadChildList(new Listener<BabyInfoList>(answer));
        waitFor(() -> answer.get() != null);
        BabyInfo first = ((BabyInfoList) answer.get()).getBabyInfos().get(0);
        app.setCurrentBabyInfo(first);
        app.loadUserInfoBean(true, new Listener<>(new AtomicReference<>()));
        waitFor(() -> app.getUserInfoBean() != null);
    }

    private static class Listener<T> implements CommonStatusListener<T> {
        private final AtomicReference<Object> answer;

        Listener(AtomicReference<Object> answer) {
            this.answer = answer;
        }

        @Override
        public void onSuccess(T commonresp) {
            answer.set(commonresp);
        }

        @Override
        public void onError(Exception e) {
            answer.set(e);
        }

        @Override
        public void onFailure(int code, String message) {
            answer.set(code + " " + message);
        }
    }

    /**
     * Runs the main looper until the condition holds (answers arrive on the main thread), for at most 10 s.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the service's answer");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
