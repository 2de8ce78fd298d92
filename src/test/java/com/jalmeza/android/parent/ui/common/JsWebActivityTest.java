/*
 * Opens the JavaScript-bridge web screen the way the app does, through a context that captures the
 * started intent, and then drives its page with Robolectric's WebView shadow. It checks the URL
 * loaded and the bridge script injected once the page finishes. It also checks that a malformed
 * message from the page leaves the screen open, and that a message carrying a callback id gets the
 * default handler's answer back before the screen finishes.
 */
package com.jalmeza.android.parent.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContextWrapper;
import android.content.Intent;
import android.webkit.WebView;

import com.jalmeza.android.parent.AppContext;
import com.jalmeza.android.parent.AppDriver;
import com.jalmeza.android.parent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class JsWebActivityTest {

    @Test
    public void thePagesBridgeCallsReachTheHandlerAndItsAnswerGoesBack() throws Exception {
        String url = "https://web-view.kids.example/teacher/views/exam/analysis.html?child_id=201&return=true";
        AtomicReference<Intent> started = new AtomicReference<>();
        // Overriding startActivity captures the intent that open builds instead of starting
        // anything, so the test can launch the screen itself with exactly that intent.
        JsWebActivity.open(new ContextWrapper(AppContext.getInstance()) {
            @Override
            public void startActivity(Intent intent) {
                started.set(intent);
            }
        }, url, "", false, false);
        Intent intent = started.get();
        JsWebActivity screen = AppDriver.launch(JsWebActivity.class, intent);
        WebView web = screen.findViewById(R.id.bridgewebview);
        ShadowWebView page = shadowOf(web);
        assertEquals(url, page.getLastLoadedUrl());

        page.getWebViewClient().onPageFinished(web, url);
        assertTrue(page.getLastEvaluatedJavascript().contains("window.WebViewJavascriptBridge={init:init"));

        // The native object is fetched by its registered name and its send method is called
        // reflectively, as page script would call it; setAccessible lets the call through whatever
        // the class's visibility.
        Object nativeBridge = page.getJavascriptInterface("JalmezaBridgeNative");
        Method send = nativeBridge.getClass().getMethod("send", String.class, String.class, String.class);
        send.setAccessible(true);
        // A body that is not JSON and no callback id: 600 ms later the screen must still be open,
        // and the last script run is not a response.
        send.invoke(nativeBridge, "", "not json", "");
        AppDriver.runFor(600);
        assertFalse(screen.isFinishing());
        assertTrue(page.getLastEvaluatedJavascript().startsWith("(function(){"));

        // With a callback id, the reply goes to _handleResponse under that id and echoes the JSON
        // body. 600 ms later the screen is finishing, unlike after the malformed message.
        send.invoke(nativeBridge, "", "{\"report\":true}", "cb_1_1");
        AppDriver.idle();
        String answer = page.getLastEvaluatedJavascript();
        assertTrue(answer, answer.startsWith("WebViewJavascriptBridge._handleResponse(\"cb_1_1\",\"DefaultHandler response data: {\\\"report\\\":true}"));
        AppDriver.runFor(600);
        assertTrue(screen.isFinishing());
    }
}
