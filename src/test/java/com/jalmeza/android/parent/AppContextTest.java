package com.jalmeza.android.parent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalmeza.android.parent.bean.CommonRespBean;
import com.jalmeza.android.parent.bean.mybaby.BabyInfoList;
import com.jalmeza.android.parent.bean.token.TokenResult;
import com.jalmeza.android.parent.network.CommonStatusListener;
import com.jalmeza.android.parent.network.HttpCommonRespBack;
import com.jalmeza.android.parent.network.HttpConfig;
import com.jalmeza.android.parent.network.NetworkUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class AppContextTest {
    @Rule
    public ServiceRule service = new ServiceRule();

    private final AppContext app = AppContext.getInstance();
    private final List<Object> answers = new CopyOnWriteArrayList<>();

    private final CommonStatusListener<Object> listener = new CommonStatusListener<Object>() {
        @Override
        public void onSuccess(Object commonresp) {
            answers.add(commonresp);
        }

        @Override
        public void onError(Exception e) {
            answers.add(e);
        }

        @Override
        public void onFailure(int code, String message) {
            answers.add(code + " " + message);
        }
    };

    @Test
    public void clientTokenIsFetchedAndCached() throws Exception {
        assertEquals("", app.getClientToken());

        app.refreshClienttToken(listener);
        ServiceRule.waitFor(() -> !answers.isEmpty());

        TokenResult token = (TokenResult) answers.get(0);
        assertEquals("Bearer " + token.getAccess_token(), app.getClientToken());
    }

    @Test
    public void childListIsLoadedAndCachedForTheLoggedInParent() throws Exception {
        logIn("13800000001", "123456");

        app.loadChildList((CommonStatusListener) listener);
        ServiceRule.waitFor(() -> !answers.isEmpty());

        BabyInfoList children = (BabyInfoList) answers.get(0);
        assertEquals(2, children.getBabyInfos().size());
        assertEquals("陈乐乐", children.getBabyInfos().get(0).getName());
        assertEquals("1", children.getBabyInfos().get(0).getGuardian());
        BabyInfoList cached = (BabyInfoList) app.readCacheObject("_child_list");
        assertEquals("202", cached.getBabyInfos().get(1).getChild_id());
    }

    @Test
    public void aRefusedPathHandsTheServiceCodeAndMessageToOnFailure() throws Exception {
        app.loadChildList((CommonStatusListener) listener);
        ServiceRule.waitFor(() -> !answers.isEmpty());

        assertEquals("401 403 Forbidden (The token must be valid)", answers.get(0));
    }

    private void logIn(String cellphone, String pwd) throws Exception {
        app.refreshClienttToken(listener);
        ServiceRule.waitFor(() -> !answers.isEmpty());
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
                answers.add(message);
            }
        });
        ServiceRule.waitFor(app::isLogined);
        answers.clear();
        assertTrue(app.getAccessToken().startsWith("Bearer "));
    }
}
