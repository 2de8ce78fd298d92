/*
 * Connects page script and native code in both directions. init exposes NativeBridge to the page
 * and, after each page load, injects BRIDGE_JS and sends on the messages that were queued while no
 * bridge existed. Page calls arrive on NativeBridge and are posted to the view thread, where the
 * single default handler answers through a callback that calls respondToPage. Native calls go
 * through callHandler, which tags the message with a callback id that stays in responseCallbacks
 * until the page's reply comes back through response.
 */
package com.jalmeza.android.parent.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 带 JS 桥的 WebView。
 * 页面加载完成后注入 window.WebViewJavascriptBridge（init / send / registerHandler / callHandler），
 * 页面发来的消息交给默认处理器，回应经回调交还页面；
 * callHandler 调用页面用 registerHandler 注册的处理器，页面的回应交给 CallBackFunction。
 */
public class BridgeWebView extends WebView {

    /**
     * BRIDGE_JS reads window.<this name>, so this must stay the same as the name passed to
     * addJavascriptInterface.
     */
    private static final String NATIVE_NAME = "JalmezaBridgeNative";

    /**
     * The first check makes re-injection harmless: a page that already has the bridge keeps its
     * handlers and queue. Messages from native wait in receiveMessageQueue until the page calls
     * init, unless a handler for their handlerName is already registered.
     */
    private static final String BRIDGE_JS = "(function(){"
            + "if(window.WebViewJavascriptBridge){return;}"
            + "var nativeBridge=window." + NATIVE_NAME + ";"
            + "var messageHandlers={};var responseCallbacks={};var uniqueId=1;"
            + "var receiveMessageQueue=[];var defaultHandler=null;"
            + "function toText(data){if(data===undefined||data===null){return '';}"
            + "return typeof data==='string'?data:JSON.stringify(data);}"
            + "function dispatch(message){"
            + "var responseCallback=function(){};"
            + "if(message.callbackId){responseCallback=function(responseData){"
            + "nativeBridge.response(message.callbackId,toText(responseData));};}"
            + "var handler=message.handlerName?messageHandlers[message.handlerName]:null;"
            + "if(!handler){handler=defaultHandler;}"
            + "if(handler){handler(message.data,responseCallback);}}"
            + "function init(handler){"
            + "if(defaultHandler){throw new Error('WebViewJavascriptBridge.init called twice');}"
            + "defaultHandler=handler;var queue=receiveMessageQueue;receiveMessageQueue=null;"
            + "for(var i=0;i<queue.length;i++){dispatch(queue[i]);}}"
            + "function registerHandler(handlerName,handler){messageHandlers[handlerName]=handler;}"
            + "function callHandler(handlerName,data,responseCallback){"
            + "var callbackId='';"
            + "if(responseCallback){callbackId='cb_'+(uniqueId++)+'_'+new Date().getTime();"
            + "responseCallbacks[callbackId]=responseCallback;}"
            + "nativeBridge.send(handlerName||'',toText(data),callbackId);}"
            + "function send(data,responseCallback){callHandler('',data,responseCallback);}"
            + "function handleMessageFromNative(message){"
            + "if(receiveMessageQueue&&!(message.handlerName&&messageHandlers[message.handlerName])){"
            + "receiveMessageQueue.push(message);}else{dispatch(message);}}"
            + "function handleResponse(callbackId,data){"
            + "var callback=responseCallbacks[callbackId];"
            + "if(callback){delete responseCallbacks[callbackId];callback(data);}}"
            + "window.WebViewJavascriptBridge={init:init,send:send,registerHandler:registerHandler,"
            + "callHandler:callHandler,_handleMessageFromNative:handleMessageFromNative,"
            + "_handleResponse:handleResponse};"
            + "var readyEvent=document.createEvent('Events');"
            + "readyEvent.initEvent('WebViewJavascriptBridgeReady');"
            + "readyEvent.bridge=window.WebViewJavascriptBridge;"
            + "document.dispatchEvent(readyEvent);"
            + "})();";

    private BridgeHandler defaultHandler;
    /**
     * Keyed by callback id; an entry is removed when the page's answer arrives, so each callback
     * fires at most once.
     */
    private final Map<String, CallBackFunction> responseCallbacks = new HashMap<>();
    /** 页面桥就绪前要发给页面的消息 */
    private List<String> startupMessages = new ArrayList<>();
    /**
     * The counter keeps ids distinct within this view; e.g. the first callback gets JAVA_CB_1_
     * followed by the current milliseconds.
     */
    private long uniqueId = 0;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        // JavaScript must be enabled, or neither the injected script nor the interface calls could
        // run.
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        addJavascriptInterface(new NativeBridge(), NATIVE_NAME);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each new load re-creates the queue, so messages sent before the new page's
                // bridge is injected wait instead of going to a page that has no bridge yet.
                if (startupMessages == null) {
                    startupMessages = new ArrayList<>();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Injection comes first so that _handleMessageFromNative exists when the queued
                // messages are dispatched.
                evaluateJavascript(BRIDGE_JS, null);
                List<String> messages = startupMessages;
                // Setting the queue to null marks the bridge as ready, so later callHandler calls
                // go straight to the page.
                startupMessages = null;
                if (messages != null) {
                    for (String message : messages) {
                        dispatchToPage(message);
                    }
                }
            }
        });
    }

    /**
     * 页面经 send / callHandler 发来的消息都交给它
     */
    public void setDefaultHandler(BridgeHandler handler) {
        this.defaultHandler = handler;
    }

    /**
     * 调用页面注册的处理器
     *
     * @param handlerName 页面 registerHandler 的名字
     * @param data        发给页面的数据
     * @param callBack    页面的回应，可为 null
     */
    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        JSONObject message = new JSONObject();
        try {
            message.put("handlerName", handlerName);
            message.put("data", data);
            if (callBack != null) {
                // A callback id exists only when a reply is wanted; without one the page sees no
                // callbackId, and its handler gets a reply function that does nothing.
                String callbackId = "JAVA_CB_" + (++uniqueId) + "_" + System.currentTimeMillis();
                responseCallbacks.put(callbackId, callBack);
                message.put("callbackId", callbackId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        // Before injection the message is queued as text, and onPageFinished sends it later.
        if (startupMessages != null) {
            startupMessages.add(message.toString());
        } else {
            dispatchToPage(message.toString());
        }
    }

    private void dispatchToPage(String messageJson) {
        // The message JSON goes into the script as an object literal rather than a string, so the
        // page receives an already parsed object.
        evaluateJavascript("WebViewJavascriptBridge._handleMessageFromNative(" + toJsLiteral(messageJson) + ");", null);
    }

    private void respondToPage(String callbackId, String data) {
        // JSONObject.quote turns each value into a quoted, escaped string literal, and null data
        // becomes an empty string; e.g. the id cb_1_5 becomes "cb_1_5".
        evaluateJavascript("WebViewJavascriptBridge._handleResponse(" + toJsLiteral(JSONObject.quote(callbackId))
                + "," + toJsLiteral(JSONObject.quote(data == null ? "" : data)) + ");", null);
    }

    /** JSON 放进脚本时，行分隔符须转义 */
    private static String toJsLiteral(String json) {
        // JSON allows raw U+2028 and U+2029 inside strings, but older JavaScript engines treat
        // them as line ends, so they are replaced with their escapes.
        return json.replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
    }

    /**
     * 页面调用的本地方法，在 JS 线程上被调，转到主线程处理
     */
    private class NativeBridge {

        /** 本地只有默认处理器，无论页面给不给 handlerName 都交给它 */
        @JavascriptInterface
        public void send(final String handlerName, final String data, final String callbackId) {
            // post moves the work onto the view's UI thread, where the handler runs and where
            // evaluateJavascript may be called.
            post(new Runnable() {
                @Override
                public void run() {
                    // With no default handler set, the message is dropped and the page's callback
                    // never fires.
                    if (defaultHandler == null) {
                        return;
                    }
                    // 页面不要回应时，回应无处可交，丢弃
                    CallBackFunction function = new CallBackFunction() {
                        @Override
                        public void onCallBack(String responseData) {
                            if (callbackId != null && !callbackId.isEmpty()) {
                                respondToPage(callbackId, responseData);
                            }
                        }
                    };
                    defaultHandler.handler(data, function);
                }
            });
        }

        @JavascriptInterface
        public void response(final String callbackId, final String data) {
            post(new Runnable() {
                @Override
                public void run() {
                    // remove both finds the callback and takes it out of the map, so a repeated or
                    // unknown id is ignored.
                    CallBackFunction function = responseCallbacks.remove(callbackId);
                    if (function != null) {
                        function.onCallBack(data);
                    }
                }
            });
        }
    }
}
