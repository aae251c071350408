/*
 * Sends HTTP requests asynchronously through one shared OkHttp client and hands every outcome back
 * on the main thread. A caller gets the shared instance from getInstance and picks a request
 * method: GET with a query string, form post, multipart upload, JSON post, signed JSON post or
 * file download. Each method builds headers with newBaseBuilder, newAuthBuilder or
 * newSignedBuilder, enqueues the call and returns it so the caller can cancel it. Each enqueued
 * callback reports through deliverSuccess (usually with the raw body string) or deliverFailure
 * (with a code and a message), and both post to mainHandler. The signed methods hash the body, a
 * millisecond timestamp and signKey through hashString and toHex.
 */
package app.callback4;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

import app.api2.ApiClient;
import app.log2.LogUtil;
import app.text2.StringHelper;

public class HttpService {
    
    /**
     * Tag for the request-level log lines; the enqueued callbacks pass their own tags to LogUtil
     * instead.
     */
    public final static String logTag=StringHelper.combine("","");
    /**
     * mediaTypeParams types the concatenated body built by postForm, and mediaTypeJson, below,
     * types every JSON body sent by the postJson and postSigned methods.
     */
    public final static MediaType mediaTypeParams = MediaType.parse(StringHelper.combine("",""));
    public final static MediaType mediaTypeExtra=MediaType.parse(StringHelper.combine("",""));
    public final static MediaType mediaTypeJson = MediaType.parse(StringHelper.combine("",""));
    /**
     * Volatile so the double-checked locking in getInstance never lets another thread see a
     * reference to an instance whose constructor has not finished.
     */
    public volatile static HttpService instance = null;
    /**
     * Every request from this instance goes through this one client, so the timeouts set in the
     * constructor apply to all of them and they share OkHttp's connection pool.
     */
    public OkHttpClient client = null;
    /**
     * Appended last to the hash input in postSigned and postSignedWithHeaders; this class never
     * sends it as a header itself, only the resulting hash.
     */
    public final String signKey = StringHelper.combine("","");
    /**
     * Bound to the main looper in the constructor; deliverSuccess and deliverFailure post through
     * it so ResultCallback never runs on OkHttp's worker threads.
     */
    public Handler mainHandler;
    public static InputStream[] streams = null;

    /**
     * Returns the lowercase hex digest that toHex builds from the digest bytes, or an empty string
     * if the platform lacks the named algorithm. A null input throws NullPointerException from
     * getBytes, which is not caught here.
     */
    public static String hashString(String input) {
        String hash = "";
        try {
            MessageDigest crypt = MessageDigest.getInstance(StringHelper.combine("",""));
            // Encoding explicitly as UTF-8 means the same text hashes to the same bytes whatever
            // the device's default charset is.
            crypt.update(input.getBytes(StandardCharsets.UTF_8));
            hash = toHex(crypt.digest());
        } catch (NoSuchAlgorithmException e) {
        }
        // Still the initial empty string when NoSuchAlgorithmException was caught, so callers get
        // a blank signature rather than an exception.
        return hash;
    }

    /**
     * Converts each byte to hex in array order; an empty array gives an empty string.
     */
    public static String toHex(byte[] bytes) {
        StringBuffer stringBuffer = new StringBuffer();
        String temp = null;
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF turns the signed byte into 0 to 255 before conversion, for example
            // byte -1 becomes 255 and prints as "ff" instead of "ffffffff".
            temp = Integer.toHexString(bytes[i] & 0xFF);
            // Values below 16 give a single hex digit, for example byte 10 gives "a", so the
            // padding string is appended before it to keep each byte at a fixed width in the
            // output.
            if (temp.length() == 1) {
                stringBuffer.append(StringHelper.combine("",""));
            }
            stringBuffer.append(temp);
        }
        return stringBuffer.toString();
    }

    /**
     * 返回存在的文件名，如果不存在，返回NULL
     *
     * @param url
     */
    public static String getExistingFileName(String url) {
        // Both null and the empty string end here with null, which uploadFile treats as a missing
        // file through TextUtils.isEmpty.
        if (url == null || "".equals(url)) {
            return null;// 文件地址为空，异常结束
        }
        File file = new File(url);// 文件地址
        if (!file.exists()) {// 文件不存在
            return null;
        }
        // Only the last path segment is returned, for example "/sdcard/pics/a.jpg" gives "a.jpg";
        // a path that exists but has no last segment can give an empty name.
        return file.getName();
    }

    /**
     * Lazily creates the single instance; only the Context from the first successful call is used,
     * and later Context arguments are ignored. A null Context on that first call throws
     * NullPointerException.
     */
    public static HttpService getInstance(Context paramContext) {
        // The first check skips locking once the instance exists; the second check inside the lock
        // stops two threads that both saw null from each building an instance.
        if (instance == null)
            synchronized (HttpService.class) {
                if (instance == null)
                    instance = new HttpService(paramContext.getApplicationContext());
            }
        return instance;
    }

    /**
     * Builds the shared client and the main-thread handler; getInstance passes the application
     * context, so the singleton keeps a reference to that rather than to the caller's context.
     */
    public HttpService(Context context) {
        // Connect times out after 10 seconds, and each read or write after 20 seconds; these
        // limits hold for uploads and downloads as well as small requests.
        client = new OkHttpClient().newBuilder().
                connectTimeout(10, TimeUnit.SECONDS).
                readTimeout(20, TimeUnit.SECONDS).
                writeTimeout(20, TimeUnit.SECONDS).build();
        mainHandler = new Handler(context.getMainLooper());
    }

    /**
     * Seven fixed headers including the device model and Android release; used by uploadFile and
     * downloadFile, which then append a caller-supplied token header.
     */
    public final Request.Builder newBaseBuilder() {
        return new Request.Builder()
                .addHeader(StringHelper.combine("",""),StringHelper.combine("",""))
                .addHeader(StringHelper.combine("",""),Build.MODEL)
                .addHeader(StringHelper.combine("",""),Build.VERSION.RELEASE)
                .addHeader(StringHelper.combine("",""),StringHelper.combine("",""))
                .addHeader(StringHelper.combine("",""),StringHelper.combine("",""))
                .addHeader(StringHelper.combine("",""),StringHelper.combine("",""))
                .addHeader(StringHelper.combine("",""),StringHelper.combine("",""));
    }

    /**
     * Seven headers including the device model, the Android release and the token from
     * ApiClient.getToken(), read fresh each time a builder is made. OkHttp's addHeader appends, so
     * headers callers add afterwards are sent in addition to these.
     */
    public final Request.Builder newAuthBuilder() {
        return new Request.Builder()
                .addHeader(StringHelper.combine("",""),StringHelper.combine("",""))
                .addHeader(StringHelper.combine("",""),Build.MODEL)
        		.addHeader(StringHelper.combine("",""),StringHelper.combine("",""))
        		.addHeader(StringHelper.combine("",""),StringHelper.combine("",""))
        		.addHeader(StringHelper.combine("",""),ApiClient.getToken())
                .addHeader(StringHelper.combine("",""),Build.VERSION.RELEASE)
                .addHeader(StringHelper.combine("",""),StringHelper.combine("",""));
    }

    /**
     * Nine headers, two of which carry the sign and time computed by the caller; postSigned and
     * postSignedWithHeaders pass the hash and the same timestamp string that went into it.
     */
    public final Request.Builder newSignedBuilder(String sign, String time) {
        return new Request.Builder()
                .addHeader(StringHelper.combine("",""),StringHelper.combine("",""))
                .addHeader(StringHelper.combine("",""),Build.MODEL)
                .addHeader(StringHelper.combine("",""),StringHelper.combine("",""))
                .addHeader(StringHelper.combine("",""),Build.VERSION.RELEASE)
                .addHeader(StringHelper.combine("",""),StringHelper.combine("",""))
                .addHeader(StringHelper.combine("",""),sign)
                .addHeader(StringHelper.combine("",""),StringHelper.combine("",""))
                .addHeader(StringHelper.combine("",""),StringHelper.combine("",""))
                .addHeader(StringHelper.combine("",""),time);
    }

    /**
     * Posts the failure to the main looper instead of calling directly, because OkHttp runs
     * enqueued callbacks on its own threads. A null callback is tolerated: the runnable is still
     * posted and simply does nothing.
     */
    public final <T> void deliverFailure(final String str, final String error, final ResultCallback<T> resultCallback) {
        this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ResultCallback localResultCallback = resultCallback;
                if (localResultCallback != null)
                    localResultCallback.onError(str, error);
            }
        });
    }

    /**
     * Same main-thread hand-off as deliverFailure; posted runnables run in the order they were
     * posted, so one request's result is never reported before something posted earlier.
     */
    public final <T> void deliverSuccess(final T response, final ResultCallback<T> resultCallback) {
        this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ResultCallback localResultCallback = resultCallback;
                if (localResultCallback != null)
                    localResultCallback.onSuccess(response);
            }
        });
    }

    /**
     * 表单上传
     */
    public <T> Call postFile(String url, HashMap<String, String> uploadparams, File pic, final ResultCallback<T> resultCallback) {
        // Sends a multipart form with an optional single file part plus one text part per map
        // entry. Any exception while building or enqueueing is reported through deliverFailure and
        // null is returned; the callback then still fires, later, on the main thread.
        try {
            final MultipartBody.Builder bulider = new MultipartBody.Builder().setType(MultipartBody.FORM);
            // A null file just omits the file part, so the form can be sent with text fields only.
            if (pic != null) {
                RequestBody fileBody = RequestBody.create(MediaType.parse(StringHelper.combine("","")), pic);
                bulider.addFormDataPart(StringHelper.combine("",""), pic.getName(), fileBody);
            }
            if (uploadparams != null) {
                // HashMap iteration order decides the order of the text parts, not the order in
                // which the caller put the entries.
                for (Map.Entry<String, String> entry : uploadparams.entrySet()) {
                    LogUtil.info(StringHelper.combine("","") + entry.getKey() + entry.getValue());
                    // String.valueOf turns a null value into the text "null" rather than failing.
                    bulider.addFormDataPart(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
                }
            }
            LogUtil.errorTag(logTag, StringHelper.combine("","") + url);
			// Auth headers carry the current ApiClient token, so no token parameter is needed
			// here.
			Request request = newAuthBuilder()
					.url(url).post(bulider.build()).build();
            final Call call = client.newCall(request);
            // enqueue returns at once; onFailure or onResponse runs later on an OkHttp thread and
            // only reaches the caller through the deliver methods.
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException exception) {
                    HttpService.this.deliverFailure(StringHelper.combine("",""), StringHelper.combine("",""), resultCallback);
                    LogUtil.errorTag(StringHelper.combine("",""), StringHelper.combine("",""));
                    LogUtil.errorTag(StringHelper.combine("",""), exception.toString());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // isSuccessful covers status codes 200 to 299; anything else goes to the else
                    // branch with the numeric code.
                    if (response.isSuccessful()) {
                        LogUtil.errorTag(StringHelper.combine("",""), StringHelper.combine("",""));
                        try {
                            // The whole body is read into memory as one string; a read error here
                            // reaches the catch below and becomes a failure instead of a success.
                            String res = response.body().string();
                            LogUtil.errorTag(StringHelper.combine("",""), StringHelper.combine("","") + res);
                            // The raw cast lets a String be passed whatever T the caller declared,
                            // so onSuccess always receives the body text here.
                            HttpService.this.deliverSuccess(res, (ResultCallback) resultCallback);
                        } catch (IOException e) {
                            HttpService.this.deliverFailure(StringHelper.combine("",""), StringHelper.combine("",""), resultCallback);
                            LogUtil.errorTag(StringHelper.combine("",""), StringHelper.combine("",""));
                        }
                    }
                    else{
                    	 LogUtil.errorTag(StringHelper.combine("",""), StringHelper.combine("","") + response.code());
                        // The status code becomes the first failure argument as text, for example
                        // 404 gives "404".
                        deliverFailure(response.code()+"", StringHelper.combine("",""), resultCallback);
                    }

                }
            });
            // The returned Call lets the caller cancel the upload; cancelling leads OkHttp to
            // report onFailure, which is delivered like any other failure.
            return call;
        } catch (Exception e) {
            LogUtil.errorTag(logTag, e.toString());
            LogUtil.errorTag(logTag, StringHelper.combine("",""));
            this.deliverFailure(StringHelper.combine("",""), StringHelper.combine("",""), resultCallback);
            // Null tells the caller no request was enqueued, though the failure callback has
            // already been posted.
            return null;
        }
    }

    /**
     * 表单上传
     */
    public <T> Call postFiles(String url, HashMap<String, String> uploadparams, List<File> pics, final ResultCallback<T> resultCallback) {
        // Same flow as postFile, but adds one file part per list entry, each under the same form
        // field name built by StringHelper.combine.
        try {
            final MultipartBody.Builder bulider = new MultipartBody.Builder().setType(MultipartBody.FORM);
            if (pics != null) {
                // An empty list sends no file parts; a null element inside the list throws during
                // RequestBody.create and ends in the catch below.
                for (File pic : pics) {
                    RequestBody fileBody = RequestBody.create(MediaType.parse(StringHelper.combine("","")), pic);
                    bulider.addFormDataPart(StringHelper.combine("",""), pic.getName(), fileBody);
                }
            }
            if (uploadparams != null) {
                for (Map.Entry<String, String> entry : uploadparams.entrySet()) {
                    LogUtil.info(StringHelper.combine("","") + entry.getKey() + entry.getValue());
                    bulider.addFormDataPart(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
                }
            }
            LogUtil.errorTag(logTag, StringHelper.combine("","") + url);
			// Besides the seven auth headers, one more header carrying the same ApiClient token is
			// appended here.
			Request request = newAuthBuilder()
					.addHeader(StringHelper.combine("",""), ApiClient.getToken())
					.url(url).post(bulider.build()).build();
            final Call call = client.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException exception) {
                    HttpService.this.deliverFailure(StringHelper.combine("",""), StringHelper.combine("",""), resultCallback);
                    LogUtil.errorTag(StringHelper.combine("",""), StringHelper.combine("",""));
                    LogUtil.errorTag(StringHelper.combine("",""), exception.toString());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()) {
                        LogUtil.errorTag(StringHelper.combine("",""), StringHelper.combine("",""));
                        try {
                            String res = response.body().string();
                            LogUtil.errorTag(StringHelper.combine("",""), StringHelper.combine("","") + res);
                            HttpService.this.deliverSuccess(res, (ResultCallback) resultCallback);
                        } catch (IOException e) {
                            HttpService.this.deliverFailure(StringHelper.combine("",""), StringHelper.combine("",""), resultCallback);
                            LogUtil.errorTag(StringHelper.combine("",""), StringHelper.combine("",""));
                        }
                    }
                    else{
                    	 LogUtil.errorTag(StringHelper.combine("",""), StringHelper.combine("","") + response.code());
                        deliverFailure(response.code()+"", StringHelper.combine("",""), resultCallback);
                    }

                }
            });
            return call;
        } catch (Exception e) {
            LogUtil.errorTag(logTag, e.toString());
            LogUtil.errorTag(logTag, StringHelper.combine("",""));
            this.deliverFailure(StringHelper.combine("",""), StringHelper.combine("",""), resultCallback);
            return null;
        }
    }

    /**
     * get请求带参数
     */
    public <T> Call getWithParams(String uri, HashMap<String, String> params, final String token, final ResultCallback<T> resultCallback) {
        LogUtil.info(StringHelper.combine("","") + streams);
        // Builds the query string from params; a null map throws NullPointerException inside the
        // try and is reported as a failure with a null return.
        StringBuilder tempParams = new StringBuilder();
        try {
            // pos counts pairs already written, so the separator goes between pairs and never
            // before the first: two entries give pair, separator, pair.
            int pos = 0;
            for (String key : params.keySet()) {
                if (pos > 0) {
                    tempParams.append(StringHelper.combine("",""));
                }
                // Each pair is formatted from its key and value in that order; nothing here
                // encodes the text, so keys and values go into the URL as given.
                tempParams.append(String.format(StringHelper.combine("",""), key, params.get(key)));
                pos++;
            }
            // With an empty map pos stays 0 and the uri is sent unchanged.
            if (pos != 0) {
                uri = String.format(StringHelper.combine("",""), uri, tempParams.toString());
            }

            LogUtil.infoTag(logTag, token + StringHelper.combine("","") + uri);
			// The caller's token is appended on top of the ApiClient token already set by
			// newAuthBuilder, so both are sent.
			Request request = newAuthBuilder()
					.addHeader(StringHelper.combine("",""), token)
					.url(uri).build();
            final Call call = client.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException exception) {
                    HttpService.this.deliverFailure(StringHelper.combine("",""), StringHelper.combine("",""), resultCallback);
                    LogUtil.errorTag(StringHelper.combine("",""), StringHelper.combine("",""));
                    LogUtil.errorTag(StringHelper.combine("",""), exception.toString());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()) {
                        LogUtil.errorTag(StringHelper.combine("",""), StringHelper.combine("",""));
                        try {
                            String res = response.body().string();
                            LogUtil.errorTag(StringHelper.combine("",""), StringHelper.combine("","") + res);
                            HttpService.this.deliverSuccess(res, (ResultCallback) resultCallback);
                        } catch (IOException e) {
                            HttpService.this.deliverFailure(StringHelper.combine("",""), StringHelper.combine("",""), resultCallback);
                            LogUtil.errorTag(StringHelper.combine("",""), StringHelper.combine("",""));
                        }
                    }
                    else{
                    	 LogUtil.errorTag(StringHelper.combine("",""), StringHelper.combine("","") + response.code());
                        deliverFailure(response.code()+"", StringHelper.combine("",""), resultCallback);
                    }
                }
            });
            return call;
        } catch (Exception e) {
            LogUtil.errorTag(logTag, StringHelper.combine("",""));
            LogUtil.errorTag(logTag, e.toString());
            this.deliverFailure(StringHelper.combine("",""), StringHelper.combine("",""), resultCallback);
        }
        // Reached only through the catch, since the try always returns the call.
        return null;
    }

    /**
     * 以拼接参数为请求体的post请求
     */
    public <T> Call postForm(String paramString, HashMap<String, String> params, final ResultCallback<T> resultCallback) {
        // Posts params as one concatenated text body rather than as multipart or JSON; a null map
        // ends in the catch with a failure and a null return.
        try {
            StringBuilder tempParams = new StringBuilder();
            int pos = 0;
            // Joins the pairs the same way as getWithParams: separator only between pairs, order
            // set by HashMap iteration.
            for (String key : params.keySet()) {
                if (pos > 0) {
                    tempParams.append(StringHelper.combine("",""));
                }
                tempParams.append(String.format(StringHelper.combine("",""), key, params.get(key)));
                pos++;
            }
            // An empty map gives an empty body, which is still posted.
            String postData = tempParams.toString();
            LogUtil.info(StringHelper.combine("","") + paramString + StringHelper.combine("","") + postData);
            RequestBody body = RequestBody.create(mediaTypeParams, postData);
			// The target URL is paramString; a malformed URL makes Request.Builder throw here,
			// which the catch turns into a failure.
			Request request = newAuthBuilder()
					.url(paramString)
					.post(body).build();
            final Call call = this.client.newCall(request);
            LogUtil.errorTag(logTag, StringHelper.combine("","") + paramString);
            call.enqueue(new Callback() {
                public void onFailure(Call call, IOException exception) {
                    HttpService.this.deliverFailure(StringHelper.combine("",""), StringHelper.combine("",""), resultCallback);
                    LogUtil.errorTag(StringHelper.combine("",""), StringHelper.combine("",""));
                    LogUtil.errorTag(StringHelper.combine("",""), exception.toString());
                }

                public void onResponse(Call call, Response response) throws IOException {

                    if (response.isSuccessful()) {
                        LogUtil.errorTag(StringHelper.combine("",""), StringHelper.combine("",""));

                        try {
                            String res = response.body().string();
                            LogUtil.errorTag(StringHelper.combine("",""), StringHelper.combine("","") + res);
                            HttpService.this.deliverSuccess(res, (ResultCallback) resultCallback);
                        } catch (IOException e) {
                            HttpService.this.deliverFailure(StringHelper.combine("",""), StringHelper.combine("",""), resultCallback);
                            LogUtil.errorTag(StringHelper.combine("",""), StringHelper.combine("",""));
                        }

                    }
                    else{
                    	 LogUtil.errorTag(StringHelper.combine("",""), StringHelper.combine("","") + response.code());
                        deliverFailure(response.code()+"", StringHelper.combine("",""), resultCallback);
                    }


                }
            });
            return call;
        } catch (Exception e) {
            LogUtil.errorTag(logTag, e.toString());
            LogUtil.errorTag(logTag, StringHelper.combine("",""));
            this.deliverFailure(StringHelper.combine("",""), StringHelper.combine("",""), resultCallback);
            return null;
        }
    }

    /**
     * 上传单个文件
     */
    public <T> Call uploadFile(String path, String paramString, final String token, final ResultCallback<T> resultCallback) {
        // A missing, null or empty path returns null without posting any callback, so callers must
        // treat a null Call as a failure themselves.
        if (TextUtils.isEmpty(getExistingFileName(path))) {
            return null;
        }
        // getExistingFileName has already checked existence; this second check also catches a file
        // removed in between.
        final File file = new File(path);
        if (!file.exists()){
            return null;
        }
        LogUtil.infoTag(logTag, paramString + StringHelper.combine("","") + path);
        // The file is the only part; it is streamed by OkHttp when the request is written, not
        // read into memory here.
        MultipartBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart(StringHelper.combine("",""), file.getName(), RequestBody.create(MediaType.parse(StringHelper.combine("","")), file))
                .build();
		// Uses the base headers, which carry no ApiClient token, so the caller's token header is
		// the only one sent.
		Request request = newBaseBuilder()
				.addHeader(StringHelper.combine("",""), token)
				.url(paramString).post(requestBody).build();
        Call currentCall = client.newCall(request);
        // Unlike the methods wrapped in try, exceptions thrown while building this request, such
        // as a malformed URL, are not caught and reach the caller.
        currentCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException exception) {
                HttpService.this.deliverFailure(StringHelper.combine("",""), StringHelper.combine("",""), resultCallback);
                LogUtil.errorTag(StringHelper.combine("",""), StringHelper.combine("",""));
                LogUtil.errorTag(StringHelper.combine("",""), exception.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                LogUtil.errorTag(StringHelper.combine("",""), StringHelper.combine("","") + response);
                if (response.isSuccessful()) {
                    LogUtil.errorTag(StringHelper.combine("",""), StringHelper.combine("",""));
                    try {
                        String res = response.body().string();
                        LogUtil.errorTag(StringHelper.combine("",""), StringHelper.combine("","") + res);
                        HttpService.this.deliverSuccess(res, (ResultCallback) resultCallback);
                    } catch (IOException e) {
                        HttpService.this.deliverFailure(StringHelper.combine("",""), StringHelper.combine("",""), resultCallback);
                        LogUtil.errorTag(StringHelper.combine("",""), StringHelper.combine("",""));
                    }
                }    
                else{
                    LogUtil.errorTag(StringHelper.combine("",""), StringHelper.combine("","") + response.code());
                    deliverFailure(response.code()+"", StringHelper.combine("",""), resultCallback);
                }
            }
        });
        return currentCall;
    }

    /**
     * json请求
     */
    public <T> Call postSigned(String paramString, String params, final String token, final ResultCallback<T> resultCallback) {
        // Posts params as a JSON body with a signature over the body, a timestamp and signKey.
        try {
            LogUtil.infoTag(logTag, StringHelper.combine("","") + paramString + StringHelper.combine("","") + params);
            // Milliseconds since the epoch, so two calls in the same millisecond share a
            // timestamp.
            long timeStamp = System.currentTimeMillis();
            // The same time string feeds both the hash below and the time header, so the header
            // always matches the value that was hashed.
            String time = StringHelper.combine("","") + timeStamp;
            // The hash input is body, separator, time, separator, signKey in that order; any
            // change to order or separators changes every signature.
            String sign = hashString(params + StringHelper.combine("","") + time + StringHelper.combine("","") + signKey);
            LogUtil.infoTag(logTag, StringHelper.combine("","") + sign);
            LogUtil.infoTag(logTag, StringHelper.combine("","") + time);
            // params is sent exactly as given, so it must already be valid JSON text; nothing here
            // checks it.
            RequestBody body = RequestBody.create(mediaTypeJson, params);
			// Signed headers replace the auth builder here, so the ApiClient token is not sent;
			// only the caller's token header is.
			Request request = newSignedBuilder(sign, time)
					.addHeader(StringHelper.combine("",""), token)
					.url(paramString).post(body).build();
			// Logs every header including sign, time and token.
			LogUtil.infoTag(logTag, StringHelper.combine("","") + request.headers().toString());
            final Call call = client.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException exception) {
                    HttpService.this.deliverFailure(StringHelper.combine("",""), StringHelper.combine("",""), resultCallback);
                    LogUtil.errorTag(StringHelper.combine("",""), StringHelper.combine("",""));
                    LogUtil.errorTag(StringHelper.combine("",""), exception.toString());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    LogUtil.errorTag(StringHelper.combine("",""), StringHelper.combine("","") + response);
                    if (response.isSuccessful()) {
                        LogUtil.errorTag(StringHelper.combine("",""), StringHelper.combine("",""));
                        try {
                            String res = response.body().string();
                            LogUtil.errorTag(StringHelper.combine("",""), StringHelper.combine("","") + res);
                            HttpService.this.deliverSuccess(res, (ResultCallback) resultCallback);
                        } catch (IOException e) {
                            HttpService.this.deliverFailure(StringHelper.combine("",""), StringHelper.combine("",""), resultCallback);
                            LogUtil.errorTag(StringHelper.combine("",""), StringHelper.combine("",""));
                        }
                    } else{
                    	 LogUtil.errorTag(StringHelper.combine("",""), StringHelper.combine("","") + response.code());
                        deliverFailure(response.code()+"", StringHelper.combine("",""), resultCallback);
                    }


                }
            });
            return call;
        } catch (Exception e) {
            LogUtil.errorTag(logTag, e.toString());
            LogUtil.errorTag(logTag, StringHelper.combine("",""));
            this.deliverFailure(StringHelper.combine("",""), StringHelper.combine("",""), resultCallback);
            return null;
        }
    }

    /**
     * json的post请求
     */
    public <T> Call postJsonWithAuth(final String token, final String url, HashMap<String, String> params, final ResultCallback<T> resultCallback) {
        // Sends params as a JSON object under auth headers plus one header combining the URL and
        // the caller's token.
        try {
            // Each map entry becomes a top-level string member; the map type allows no nesting.
            JSONObject json = new JSONObject(params);
            RequestBody body = RequestBody.create(mediaTypeJson, json.toString());
			// The header value is url, separator, token, so the same token gives different values
			// for different URLs.
			Request request = newAuthBuilder()
					.addHeader(StringHelper.combine("",""), url + StringHelper.combine("","") + token)
					.url(url).post(body).build();
            Call call = client.newCall(request);
			// Logging calls params.toString, so a null map throws here at the latest and is
			// reported through the catch.
			LogUtil.errorTag(logTag, request.headers().toString() + StringHelper.combine("","") + url + StringHelper.combine("","") + params.toString());
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException exception) {
                    HttpService.this.deliverFailure(StringHelper.combine("",""), StringHelper.combine("",""), resultCallback);
                    LogUtil.errorTag(StringHelper.combine("",""), StringHelper.combine("",""));
                    LogUtil.errorTag(StringHelper.combine("",""), exception.toString());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()) {
                        LogUtil.errorTag(StringHelper.combine("",""), StringHelper.combine("",""));
                        try {
                            String res = response.body().string();
                            LogUtil.errorTag(StringHelper.combine("",""), StringHelper.combine("","") + res);
                            HttpService.this.deliverSuccess(res, (ResultCallback) resultCallback);
                        } catch (IOException e) {
                            HttpService.this.deliverFailure(StringHelper.combine("",""), StringHelper.combine("",""), resultCallback);
                            LogUtil.errorTag(StringHelper.combine("",""), StringHelper.combine("",""));
                        }
                    }else{
                    	 LogUtil.errorTag(StringHelper.combine("",""), StringHelper.combine("","") + response.code());
                        deliverFailure(response.code()+"", StringHelper.combine("",""), resultCallback);
                    }

                }
            });
            return call;
        } catch (Exception e) {
            LogUtil.errorTag(logTag, e.toString());
            LogUtil.errorTag(logTag, StringHelper.combine("",""));
            this.deliverFailure(StringHelper.combine("",""), StringHelper.combine("",""), resultCallback);
            return null;
        }
    }

    /**
     * json的post请求
     */
    public <T> Call postJson(String url, HashMap<String, String> params, final ResultCallback<T> resultCallback) {
        // Like postJsonWithAuth but with only the auth headers, which already carry the ApiClient
        // token.
        try {
            // Values in the map all become JSON strings, so numbers or booleans must be sent with
            // postJsonObject instead.
            JSONObject json = new JSONObject(params);
            RequestBody body = RequestBody.create(mediaTypeJson, json.toString());
			Request request = newAuthBuilder()
					.url(url).post(body).build();
            Call call = client.newCall(request);
            LogUtil.errorTag(logTag, url + StringHelper.combine("","") + params.toString());
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException exception) {
                    HttpService.this.deliverFailure(StringHelper.combine("",""), StringHelper.combine("",""), resultCallback);
                    LogUtil.errorTag(StringHelper.combine("",""), StringHelper.combine("",""));
                    LogUtil.errorTag(StringHelper.combine("",""), exception.toString());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()) {
                        LogUtil.errorTag(StringHelper.combine("",""), StringHelper.combine("",""));
                        try {
                            String res = response.body().string();
                            LogUtil.errorTag(StringHelper.combine("",""), StringHelper.combine("","") + res);
                            HttpService.this.deliverSuccess(res, (ResultCallback) resultCallback);
                        } catch (IOException e) {
                            HttpService.this.deliverFailure(StringHelper.combine("",""), StringHelper.combine("",""), resultCallback);
                            LogUtil.errorTag(StringHelper.combine("",""), StringHelper.combine("",""));
                        }
                    }else{
                    	 LogUtil.errorTag(StringHelper.combine("",""), StringHelper.combine("","") + response.code());
                        deliverFailure(response.code()+"", StringHelper.combine("",""), resultCallback);
                    }

                }
            });
            return call;
        } catch (Exception e) {
            LogUtil.errorTag(logTag, e.toString());
            LogUtil.errorTag(logTag, StringHelper.combine("",""));
            this.deliverFailure(StringHelper.combine("",""), StringHelper.combine("",""), resultCallback);
            return null;
        }
    }

    /**
     * json的post请求
     */
    public <T> Call postJsonObject(String url, JSONObject obj, final ResultCallback<T> resultCallback) {
        // For bodies needing typed or nested values; obj is serialized once with toString and a
        // null obj ends in the catch.
        try {
            RequestBody body = RequestBody.create(mediaTypeJson, obj.toString());
			Request request = newAuthBuilder()
					.url(url).post(body).build();
            Call call = client.newCall(request);
            LogUtil.errorTag(logTag, url + StringHelper.combine("","") + obj.toString());
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException exception) {
                    HttpService.this.deliverFailure(StringHelper.combine("",""), StringHelper.combine("",""), resultCallback);
                    LogUtil.errorTag(StringHelper.combine("",""), StringHelper.combine("",""));
                    LogUtil.errorTag(StringHelper.combine("",""), exception.toString());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()) {
                        LogUtil.errorTag(StringHelper.combine("",""), StringHelper.combine("",""));
                        try {
                            String res = response.body().string();
                            LogUtil.errorTag(StringHelper.combine("",""), StringHelper.combine("","") + res);
                            HttpService.this.deliverSuccess(res, (ResultCallback) resultCallback);
                        } catch (IOException e) {
                            HttpService.this.deliverFailure(StringHelper.combine("",""), StringHelper.combine("",""), resultCallback);
                            LogUtil.errorTag(StringHelper.combine("",""), StringHelper.combine("",""));
                        }
                    }else{
                    	 LogUtil.errorTag(StringHelper.combine("",""), StringHelper.combine("","") + response.code());
                        deliverFailure(response.code()+"", StringHelper.combine("",""), resultCallback);
                    }

                }
            });
            return call;
        } catch (Exception e) {
            LogUtil.errorTag(logTag, e.toString());
            LogUtil.errorTag(logTag, StringHelper.combine("",""));
            this.deliverFailure(StringHelper.combine("",""), StringHelper.combine("",""), resultCallback);
            return null;
        }
    }

    /**
     * json请求
     */
    public <T> Call postSignedWithHeaders(String paramString, String params, HashMap<String, String> headers, final String token, final ResultCallback<T> resultCallback) {
        // Same signing as postSigned, then the caller's extra headers are appended after the
        // signed ones.
        try {
            LogUtil.infoTag(logTag, StringHelper.combine("","") + paramString + StringHelper.combine("","") + params);
            long timeStamp = System.currentTimeMillis();
            String time = StringHelper.combine("","") + timeStamp;
            // The extra headers are not part of the hash input; only body, time and signKey are.
            String sign = hashString(params + StringHelper.combine("","") + time + StringHelper.combine("","") + signKey);
            LogUtil.infoTag(logTag, StringHelper.combine("","") + sign);
            LogUtil.infoTag(logTag, StringHelper.combine("","") + time);
            RequestBody body = RequestBody.create(mediaTypeJson, params);
            Request.Builder reqBuilder = newSignedBuilder(sign, time)
                    .addHeader(StringHelper.combine("",""), token);
            // A null map, or a null key or value that OkHttp rejects, throws here and is reported
            // through the catch.
            for (String key : headers.keySet()) {
                reqBuilder.addHeader(key, headers.get(key));
            }
            // Headers added later do not replace earlier ones with the same name, because
            // addHeader appends.
            final Request request = reqBuilder.url(paramString).post(body)
                    .build();
			LogUtil.infoTag(logTag, StringHelper.combine("","") + request.headers().toString());
            final Call call = client.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException exception) {
                    HttpService.this.deliverFailure(StringHelper.combine("",""), StringHelper.combine("",""), resultCallback);
                    LogUtil.errorTag(StringHelper.combine("",""), StringHelper.combine("",""));
                    LogUtil.errorTag(StringHelper.combine("",""), exception.toString());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    LogUtil.errorTag(StringHelper.combine("",""), StringHelper.combine("","") + response);
                    if (response.isSuccessful()) {
                        LogUtil.errorTag(StringHelper.combine("",""), StringHelper.combine("",""));
                        try {
                            String res = response.body().string();
                            LogUtil.errorTag(StringHelper.combine("",""), StringHelper.combine("","") + res);
                            HttpService.this.deliverSuccess(res, (ResultCallback) resultCallback);
                        } catch (IOException e) {
                            HttpService.this.deliverFailure(StringHelper.combine("",""), StringHelper.combine("",""), resultCallback);
                            LogUtil.errorTag(StringHelper.combine("",""), StringHelper.combine("",""));
                        }
                    } else{
                    	 LogUtil.errorTag(StringHelper.combine("",""), StringHelper.combine("","") + response.code());
                        deliverFailure(response.code()+"", StringHelper.combine("",""), resultCallback);
                    }


                }
            });
            return call;
        } catch (Exception e) {
            LogUtil.errorTag(logTag, e.toString());
            LogUtil.errorTag(logTag, StringHelper.combine("",""));
            this.deliverFailure(StringHelper.combine("",""), StringHelper.combine("",""), resultCallback);
            return null;
        }
    }

    /**
     * 下载文件到指定目录
     */
    public <T> Call downloadFile(final String destFileDir, final String destFileName, String paramString, final String token, final ResultCallback<T> resultCallback) {
        // Empty or null directory or file name returns null without posting any callback.
        if (TextUtils.isEmpty(destFileDir) || TextUtils.isEmpty(destFileName)) {
            return null;
        }
        LogUtil.infoTag(logTag, paramString + StringHelper.combine("","") + destFileDir);
		// Base headers plus the caller's token; a GET since no body is set.
		Request request = newBaseBuilder()
				.addHeader(StringHelper.combine("",""), token)
				.url(paramString).build();
        Call currentCall = client.newCall(request);
        // The body is streamed to disk on OkHttp's thread, so large files never pass through the
        // main thread.
        currentCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException exception) {
                HttpService.this.deliverFailure(StringHelper.combine("",""), StringHelper.combine("",""), resultCallback);
                LogUtil.errorTag(StringHelper.combine("",""), StringHelper.combine("",""));
                LogUtil.errorTag(StringHelper.combine("",""), exception.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                LogUtil.errorTag(StringHelper.combine("",""), StringHelper.combine("","") + response);
                if (response.isSuccessful()) {
                    LogUtil.errorTag(StringHelper.combine("",""), StringHelper.combine("",""));
                    InputStream inputStream = null;
                    FileOutputStream fos = null;
                    try {//这里来保存下载的文件
                        // Copies in 2048-byte chunks; a 5000-byte body may arrive as reads of
                        // 2048, 2048 and 904, and only len bytes of each read are written, so a
                        // short read never copies stale buffer bytes.
                        byte[] buf = new byte[2048];
                        int len;
                        inputStream = response.body().byteStream();
                        // contentLength returns -1 when the length is unknown, so only a declared
                        // length of exactly zero skips writing; unknown lengths still stream to
                        // the file.
                        if (response.body().contentLength() != 0) {
                            File dir = new File(destFileDir);
                            // The result of mkdirs is ignored; if the directory cannot be created,
                            // FileOutputStream throws FileNotFoundException, an IOException, and
                            // the catch reports a failure.
                            if (!dir.exists()){
                                dir.mkdirs();
                            }
                            File file = new File(destFileDir, destFileName);
                            // Opened without append, so an existing file with the same name is
                            // truncated and overwritten.
                            fos = new FileOutputStream(file);
                            while ((len = inputStream.read(buf)) != -1) {
                                fos.write(buf, 0, len);
                            }
                            // Flushed before success is posted, so the bytes are handed to the
                            // file stream before the callback is queued.
                            fos.flush();
                            // Success here carries a fixed string, not the file path or body; the
                            // zero-length branch below also reports success but writes no file.
                            HttpService.this.deliverSuccess(StringHelper.combine("",""), (ResultCallback) resultCallback);
                        } else {
                            HttpService.this.deliverSuccess(StringHelper.combine("",""), (ResultCallback) resultCallback);
                        }
                    } catch (IOException e) {
                        HttpService.this.deliverFailure(StringHelper.combine("",""), StringHelper.combine("",""), resultCallback);
                        LogUtil.errorTag(StringHelper.combine("",""), StringHelper.combine("",""));
                    } finally {
                        // Closes both streams whether or not the copy succeeded; delivery was only
                        // posted, so the main-thread callback may run after these closes.
                        if (inputStream != null)
                            inputStream.close();
                        if (fos != null)
                            fos.close();
                    }
                }     
                else{
                    LogUtil.errorTag(StringHelper.combine("",""), StringHelper.combine("","") + response.code());
                    HttpService.this.deliverFailure(response.code()+"", StringHelper.combine("",""), resultCallback);
                }       
            }
        });
        return currentCall;
    }
}
