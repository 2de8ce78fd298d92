/*
 * Checks AppContext's network-backed loaders against the service that ServiceRule starts for each
 * test: fetching the client token, loading and caching the child list, and handing a refused
 * request to the listener. Each test calls one AppContext method with the shared listener, which
 * records every callback into answers. ServiceRule.waitFor then runs the main looper until the
 * first answer is in, and the assertions read that answer and the app's state afterwards.
 */
package com.jalmeza.android.parent;

import static org.junit.Assert.assertEquals;

import com.jalmeza.android.parent.bean.mybaby.BabyInfoList;
import com.jalmeza.android.parent.bean.token.TokenResult;
import com.jalmeza.android.parent.network.CommonStatusListener;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class AppContextTest {
    @Rule
    public ServiceRule service = new ServiceRule();

    private final AppContext app = AppContext.getInstance();
    /**
     * Holds each callback's argument in arrival order, so index 0 is always the first answer to
     * the call under test.
     */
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
            // A failure is kept as one string, "code message": code 401 with message "403
            // Forbidden (The token must be valid)" gives the exact string the last test compares.
            answers.add(code + " " + message);
        }
    };

    @Test
    public void clientTokenIsFetchedAndCached() throws Exception {
        assertEquals("", app.getClientToken());

        app.refreshClienttToken(listener);
        ServiceRule.waitFor(() -> !answers.isEmpty());

        TokenResult token = (TokenResult) answers.get(0);
        // The app keeps the fetched access_token with "Bearer " in front; ServiceRule sends
        // getClientToken as the Authorization header value.
        assertEquals("Bearer " + token.getAccess_token(), app.getClientToken());
    }

    @Test
    public void childListIsLoadedAndCachedForTheLoggedInParent() throws Exception {
        // logIn leaves a parent logged in with the first child current; answers is cleared so
        // index 0 can only be the child-list answer.
        service.logIn("13800000001", "123456");
        answers.clear();

        // The raw cast lets the Object-typed listener go where loadChildList expects a listener of
        // its own result type.
        app.loadChildList((CommonStatusListener) listener);
        ServiceRule.waitFor(() -> !answers.isEmpty());

        BabyInfoList children = (BabyInfoList) answers.get(0);
        assertEquals(2, children.getBabyInfos().size());
        assertEquals("陈乐乐", children.getBabyInfos().get(0).getName());
        assertEquals("1", children.getBabyInfos().get(0).getGuardian());
        // Besides answering the listener, loadChildList stores the list under the "_child_list"
        // key, which readCacheObject reads back.
        BabyInfoList cached = (BabyInfoList) app.readCacheObject("_child_list");
        assertEquals("202", cached.getBabyInfos().get(1).getChild_id());
    }

    @Test
    public void aRefusedPathHandsTheServiceCodeAndMessageToOnFailure() throws Exception {
        // Nothing logs in here, so the request goes without a valid token: the service refuses it
        // and onFailure receives its code and message.
        app.loadChildList((CommonStatusListener) listener);
        ServiceRule.waitFor(() -> !answers.isEmpty());

        assertEquals("401 403 Forbidden (The token must be valid)", answers.get(0));
    }
}
