/*
 * Wraps one static Alibaba Cloud OSS client for uploads and image display URLs. initOss builds the
 * client into the shared static field. initPutOss creates it lazily when needed, uploads a local
 * file asynchronously, and reports the outcome as a ClickEvent posted to the default EventBus on
 * the main thread; the success event carries a display URL from getShowOssUrl. getShowOssUrl reads
 * the static client without creating it, so for object keys initOss or an upload must have run
 * first. getFileMD5s does not use the client.
 */
package com.lorrevex.drivers.oss;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.lorrevex.drivers.event.ClickEvent;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.greenrobot.eventbus.EventBus;

/**
 * 阿里云 OSS：初始化、上传（结果以 ClickEvent 通知）、文件 MD5、图片显示地址
 */
public class OSSUtils {

    public static final String ENDPOINT = "http://oss-cn-hangzhou.aliyuncs.com";
    public static final String BUCKET = "vedm";
    private static final String ACCESS_KEY_ID = "YOUR_ACCESS_KEY_ID";
    private static final String ACCESS_KEY_SECRET = "YOUR_ACCESS_KEY_SECRET";
    /**
     * 签名地址有效期（秒）
     */
    private static final long EXPIRED_SECONDS = 2 * 60 * 60;

    /**
     * Null until the first initOss call, and replaced on every later call.
     */
    private static OSS oss;

    public static void initOss(Context context) {
        OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(ACCESS_KEY_ID, ACCESS_KEY_SECRET);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        // Uses the application context, so the long-lived static client never refers to the
        // caller's activity.
        oss = new OSSClient(context.getApplicationContext(), ENDPOINT, credentialProvider, conf);
    }

    public static OSS getOSS() {
        return oss;
    }

    /**
     * 上传本地文件到 objectKey；成功发送 ALIYUN_UPLOAD_URL（data 为图片地址），失败发送 ALIYUN_UPLOAD_FAILURE_URL
     */
    public static void initPutOss(Context context, String localPath, final String objectKey) {
        // Lazy setup lets an upload work even if initOss was never called; getShowOssUrl has no
        // such check.
        if (oss == null) {
            initOss(context);
        }
        PutObjectRequest put = new PutObjectRequest(BUCKET, objectKey, localPath);
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // Before posting, the success callback turns the uploaded key into a signed
                // display URL valid for EXPIRED_SECONDS (7200); if signing fails, the bare key is
                // sent instead.
                post(new ClickEvent(ClickEvent.Type.ALIYUN_UPLOAD_URL, null, getShowOssUrl(objectKey)));
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                if (clientException != null) {
                    clientException.printStackTrace();
                }
                if (serviceException != null) {
                    serviceException.printStackTrace();
                }
                // The failure event carries no data; the exceptions are only printed.
                post(new ClickEvent(ClickEvent.Type.ALIYUN_UPLOAD_FAILURE_URL, null, null));
            }
        });
    }

    private static void post(final ClickEvent event) {
        // OSS callbacks may arrive off the main thread; posting through the main looper makes
        // EventBus subscribers receive the event there.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(event);
            }
        });
    }

    /**
     * 文件 MD5，radix 为结果的位数（32 即 32 位十六进制），读取失败返回空串
     */
    public static String getFileMD5s(File file, int radix) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int len;
            // Reads in 8 KB chunks, so the whole file is never held in memory at once.
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            // Signum 1 makes the digest a positive number, but toString drops leading zero digits,
            // e.g. a digest whose first byte is 0x0a prints as 31 hex characters.
            StringBuilder hex = new StringBuilder(new BigInteger(1, digest.digest()).toString(16));
            // Left-pads with zeros up to radix characters, so radix 32 restores the full 128-bit
            // MD5; a smaller radix does not shorten the result.
            while (hex.length() < radix) {
                hex.insert(0, '0');
            }
            return hex.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            e.printStackTrace();
            // An empty string marks any read or algorithm error, so callers must check for it.
            return "";
        }
    }

    /**
     * 显示图片用的地址：http 地址原样返回，objectKey 转为签名地址
     */
    public static String getShowOssUrl(String keyOrUrl) {
        // null and empty values pass through as given, and anything starting with http, https
        // included, is treated as an already usable URL.
        if (keyOrUrl == null || keyOrUrl.length() == 0 || keyOrUrl.startsWith("http")) {
            return keyOrUrl;
        }
        try {
            // Signs for EXPIRED_SECONDS, which is two hours; after that the URL stops working.
            return getOSS().presignConstrainedObjectURL(BUCKET, keyOrUrl, EXPIRED_SECONDS);
        } catch (ClientException e) {
            e.printStackTrace();
            // On a signing error the bare key comes back, and it is not a full URL.
            return keyOrUrl;
        }
    }
}
