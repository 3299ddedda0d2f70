/*
 * Wraps the OSS SDK to upload files. initOSS builds a client from temporary STS credentials with
 * fixed timeouts, concurrency and retry limits. Each initPut overload builds a put request, from a
 * Uri or from a file path, with a content type and an expiration time 30 days ahead. isUpload runs
 * such a request and reports success as a boolean.
 */
package chat;

import android.content.Context;
import android.net.Uri;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.lf.tempcore.tempModule.tempUtils.ConstUtils.TimeUnit;

import utils.TimeUtils;

/**
 * oss utils
 */
public class OssUtils {

    /**
     * init oss
     * @param context context
     * @param accessKey key
     * @param secretKey secret key
     * @param token token
     * @param endPoint endPoint
     * @return oss
     */
    public static OSS initOSS(Context context, String accessKey, String secretKey, String token,
                            String endPoint) {
        // Access key, secret and session token go to an STS provider, so the client authenticates
        // with temporary credentials that the caller must supply fresh.
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKey, secretKey , token);
        ClientConfiguration conf = new ClientConfiguration();
        // Both timeouts are in milliseconds: 15000 and 15 * 1000 are each 15 seconds.
        conf.setConnectionTimeout(15000);//连接超时，15秒
        conf.setSocketTimeout(15 * 1000);//socket超时，15秒
        conf.setMaxConcurrentRequest(9);//最大并发请求数
        conf.setMaxErrorRetry(2);//失败后最大重试次数
        return  new OSSClient(context, endPoint, credentialProvider,conf);
    }

    /**
     * init oss put
     * @param bucketName bucketName bucket名称
     * @param objectKey object名称
     * @param uploadFilePath filePath
     * @return PutObjectRequest request
     */
    public static PutObjectRequest initPut(String bucketName, String objectKey, Uri uploadFilePath,
                                           String mimeType) {
        PutObjectRequest putObjectRequest = new PutObjectRequest(bucketName, objectKey, uploadFilePath);
        ObjectMetadata metadata = new ObjectMetadata();
        metadata.setContentType(mimeType);
        // The expiry is the string TimeUtils.getNextDayByNow produces for 30 days ahead, parsed
        // back into a Date by TimeUtils.string2Date.
        metadata.setExpirationTime(TimeUtils.string2Date(TimeUtils.getNextDayByNow(30, TimeUnit.DAY, "yyyy-MM-dd HH:mm:ss")));
        putObjectRequest.setMetadata(metadata);
        return putObjectRequest;
    }

    public static boolean isUpload(OSS oss, PutObjectRequest put) {
        // A one-element array lets the anonymous callback write a result, since it can capture
        // only effectively final locals.
        final boolean[] flag = {false};
        OSSAsyncTask task = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                flag[0] = true;
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                flag[0] = false;
            }
        });
        // Waits for the task before reading the flag, so this call blocks its thread for the whole
        // upload; any failure leaves the result false.
        task.waitUntilFinished();
        return flag[0];
    }

    public static PutObjectRequest initPut(String bucketName, String objectKey, String uploadFilePath,
                                           String mimeType) {
        PutObjectRequest putObjectRequest = new PutObjectRequest(bucketName, objectKey, uploadFilePath);
        ObjectMetadata metadata = new ObjectMetadata();
        metadata.setContentType(mimeType);
        metadata.setExpirationTime(TimeUtils.string2Date(TimeUtils.getNextDayByNow(30, TimeUnit.DAY, "yyyy-MM-dd HH:mm:ss")));
        putObjectRequest.setMetadata(metadata);
        return putObjectRequest;
    }

}
