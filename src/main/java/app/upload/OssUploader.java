package app.upload;

import android.content.Context;
import android.net.Uri;
import android.text.format.DateFormat;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.common.utils.OSSUtils;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;
import java.util.Date;

/**
 * Shared uploader; client stays null until init runs, so upload before init throws
 * NullPointerException at asyncPutObject.
 */
public class OssUploader {

    public OSSClient client = null;

    public static OssUploader instance = null;

    /**
     * OSS endpoint of every client init builds; tests and the start example point it at the
     * stand-in server before init runs.
     */
    public static String endpoint = "https://oss-cn-chengdu.aliyuncs.com";

    /**
     * Lazily creates the single shared instance on first call.
     */
    public static OssUploader getInstance() {
        if (instance == null) {
            synchronized (OssUploader.class) {
                if (instance == null) {
                    instance = new OssUploader();
                }
            }
        }
        return instance;
    }

    public interface UploadCallback {
        void onProgress(long currentSize, long totalSize);
        void onSuccess(PutObjectRequest request, PutObjectResult result, String url);
        void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException);
    }

    /**
     * Object key is "portrait/" when header is true, else "video/", then the current month as
     * yyyyMM, then FileHasher's result, e.g. portrait/<yyyyMM>/<hash>. The original file name is
     * not part of the key.
     */
    public OSSAsyncTask upload(String path, boolean header, UploadCallback callback) {
        final String fn;
        if (header) {
            File file = new File(path);
            String hash = FileHasher.hash(file);
            fn = String.format("portrait/%s/%s", DateFormat.format("yyyyMM", new Date()).toString(), hash);
        } else {
            File file = new File(path);
            String hash = FileHasher.hash(file);
            fn = String.format("video/%s/%s", DateFormat.format("yyyyMM", new Date()).toString(), hash);
        }
        // path is both the file that was hashed and the upload source.
        PutObjectRequest request = new PutObjectRequest("example-bucket", fn, path);
        request.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // callback may be null; progress, success and failure then go unreported.
                if (callback != null) {
                    callback.onProgress(currentSize, totalSize);
                }
            }
        });
        OSSAsyncTask task = client.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                if (callback != null) {
                    // The returned URL is built from the same key fn that was uploaded.
                    String url = publicUrl(fn);
                    callback.onSuccess(request, result, url);
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                // Either exception may be null; both are passed unchanged to onFailure.
                if (serviceException != null) {
                    // 服务异常
                    serviceException.getErrorCode();
                    serviceException.getRequestId();
                    serviceException.getHostId();
                    serviceException.getRawMessage();
                }
                if (callback != null) {
                    callback.onFailure(request, clientExcepion, serviceException);
                }
            }
        });
        return task;
    }

    /**
     * Creates a new client on every call; the STS credentials are fixed when it is built, so a new
     * token means calling init again. Timeouts are 15 * 1000 = 15000 ms.
     */
    public void init(
            Context context,
            String accessKeyId,
            String accessKeySecret,
            String securityToken) {
        OSSStsTokenCredentialProvider credentialProvider =
                new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时
        conf.setMaxConcurrentRequest(8); // 最大并发请求数
        conf.setMaxErrorRetry(3); // 失败后最大重试次数
        // An endpoint given by IP address is reached with this Host header.
        conf.setIpWithHeader(Uri.parse(endpoint).getAuthority());
        client = new OSSClient(context, endpoint, credentialProvider, conf);
    }

    /**
     * The uploaded object's address: the SDK's public URL (bucket.host/key), or, for an endpoint
     * given by IP address (as the stand-in server is), the address the SDK put the object at,
     * endpoint/key, which keeps the endpoint's port that the SDK's URL leaves out.
     */
    public String publicUrl(String key) {
        try {
            if (OSSUtils.isValidateIP(Uri.parse(endpoint).getHost())) {
                return endpoint + "/" + key;
            }
        } catch (Exception e) {
            // not an address the SDK can read: its own URL below
        }
        return client.presignPublicObjectURL("example-bucket", key);
    }
}
