/*
 * Shares a web page link to WeChat. Each call starts a new background thread. On that thread it
 * builds a WXMediaMessage pointing at the share page for the id, tries to attach a 120x120 JPEG
 * thumbnail made from imageUrl, and sends a SendMessageToWX request to moments or to a chat. The
 * API object is created with the application context and Constant.WECHART_APPID.
 */
package com.obnovan.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.obnovan.app.App;
import com.obnovan.constant.Constant;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

/** Shares a service's web page to a WeChat chat or to moments. */
public class WXShapreUtil {
    private static final String SHARE_URL = "https://app.example/doc/share.html?id=";

    /** The thumbnail is fetched off the main thread, then the request is sent. */
    public static void WXShapreUtil(String title, String description, String imageUrl, String id, boolean isTimeline) {
        new Thread(() -> {
            WXMediaMessage msg = new WXMediaMessage(new WXWebpageObject(SHARE_URL + id));
            msg.title = title;
            msg.description = description;
            try {
                // Any exception while fetching, decoding or scaling the image leaves thumbData
                // unset.
                byte[] data = FileInPutstemUtil.getImage(imageUrl);
                Bitmap bmp = BitmapFactory.decodeByteArray(data, 0, data.length);
                // Scales to exactly 120x120 whatever the source's aspect ratio, so non-square
                // images are stretched.
                Bitmap thumb = Bitmap.createScaledBitmap(bmp, 120, 120, true);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // JPEG at quality 85.
                thumb.compress(Bitmap.CompressFormat.JPEG, 85, out);
                msg.thumbData = out.toByteArray();
            } catch (Exception e) {
                // Shared without a thumbnail.
            }
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The current time in milliseconds makes the transaction tag differ from call to call.
            req.transaction = "webpage" + System.currentTimeMillis();
            req.message = msg;
            // isTimeline true posts to moments; false sends to a chat.
            req.scene = isTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
            IWXAPI api = WXAPIFactory.createWXAPI(App.getInstance(), Constant.WECHART_APPID);
            api.sendReq(req);
        }).start();
    }
}
