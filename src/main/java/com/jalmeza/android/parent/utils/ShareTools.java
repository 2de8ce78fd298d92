/*
 * Shares web pages and images to WeChat through its Open SDK. A lazily created singleton registers
 * the app with the SDK once. Each share checks that WeChat is installed, builds a WXMediaMessage
 * with a small JPEG thumbnail, and sends it to the chat or timeline scene.
 */
package com.jalmeza.android.parent.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

/**
 * 微信分享，scene 0 为会话，1 为朋友圈
 */
public class ShareTools {

    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * Thumbnail width in pixels for both share types.
     */
    private static final int THUMB_SIZE = 150;

    private static volatile ShareTools shareTools;
    private IWXAPI api;

    /**
     * Uses the application context so the singleton never keeps an activity alive.
     */
    private ShareTools(Context context) {
        api = WXAPIFactory.createWXAPI(context.getApplicationContext(), APP_ID, true);
        api.registerApp(APP_ID);
    }

    /**
     * Only the first caller's context is used; contexts passed later are ignored.
     */
    public static ShareTools getInstance(Context context) {
        if (shareTools == null) {
            synchronized (ShareTools.class) {
                if (shareTools == null) {
                    shareTools = new ShareTools(context);
                }
            }
        }
        return shareTools;
    }

    public void sendWebPager(int scene, String url, String title, String description, Bitmap thumb) {
        if (!checkInstalled()) {
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        if (thumb != null) {
            // Web page thumbnails are forced to 150x150, which stretches non-square images.
            msg.thumbData = bmpToByteArray(Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true));
        }
        send(scene, "webpage", msg);
    }

    public void sendImg(int scene, Bitmap bitmap) {
        if (!checkInstalled() || bitmap == null) {
            return;
        }
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
        // Image thumbnails keep the aspect ratio at 150 wide, so a 600x400 bitmap gives 150x100.
        // Both max calls avoid a zero width divisor and a zero height.
        msg.thumbData = bmpToByteArray(Bitmap.createScaledBitmap(bitmap, THUMB_SIZE,
                Math.max(1, THUMB_SIZE * bitmap.getHeight() / Math.max(1, bitmap.getWidth())), true));
        send(scene, "img", msg);
    }

    private boolean checkInstalled() {
        // When WeChat is missing, a toast is shown and the share is dropped without telling the
        // caller.
        if (!api.isWXAppInstalled()) {
            ToastUtils.showToast("未安装微信");
            return false;
        }
        return true;
    }

    private void send(int scene, String type, WXMediaMessage msg) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The type plus the current milliseconds gives each request its own transaction id.
        req.transaction = type + System.currentTimeMillis();
        req.message = msg;
        // Any scene other than 1 goes to chat.
        req.scene = scene == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    private static byte[] bmpToByteArray(Bitmap bitmap) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // JPEG at quality 80 keeps the thumbnail data small.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, output);
        return output.toByteArray();
    }
}
