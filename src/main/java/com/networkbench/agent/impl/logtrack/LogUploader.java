/*
 * Sends one log file as the body of an HTTP request to the URL and headers set beforehand through
 * setUrl and setHeaders. sendLog reads the whole file into memory, writes it out, reads the
 * response body on a 2xx status, and passes the status code and body to the callback. It then
 * calls finish() and deletes the file if its name holds a marker.
 */
package com.networkbench.agent.impl.logtrack;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class LogUploader extends SendLogRunnable {
    private static final String TAG = f9.a_2.a("", "");
    /**
     * Filled only by setHeaders, which replaces its contents, so later changes to the caller's map
     * are not seen here.
     */
    private final Map<String, String> headers = new HashMap<String, String>();
    private String url;
    private SendLogCallback callback;

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public void sendLog(File file) {
        uploadFile(file, headers, url);
        // Runs once the upload attempt has returned, whether it worked or not, because uploadFile
        // and postStream catch their own exceptions.
        finish();
        if (file.getName().contains(f9.a_2.a("", ""))) {
            // Deletion is limited to marked files, and its boolean result is ignored, so a failed
            // delete leaves the file in place.
            file.delete();
        }
    }
    public void setHeaders(Map<String, String> map) {
        // A null map simply leaves no headers.
        this.headers.clear();
        if (map != null) {
            this.headers.putAll(map);
        }
    }



    public void setCallback(SendLogCallback callback) {
        this.callback = callback;
    }

    private void uploadFile(File file, Map<String, String> params, String url) {
        try {
            // If the file cannot be opened, postStream never runs, so the callback gets no report
            // for this file.
            postStream(url, new FileInputStream(file), params);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void postStream(String path, InputStream is, Map<String, String> headerMap) {
        // Delegates every hostname check to the platform's default verifier.
        HostnameVerifier hv = new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
        };
        HttpURLConnection conn = null;
        OutputStream outputStream = null;
        InputStream inputStream = null;
        int responseCode = -1;
        byte[] result = null;
        try {
            URL url = new URL(path);
            conn = (HttpURLConnection) url.openConnection();
            if(conn instanceof HttpsURLConnection){
                ((HttpsURLConnection) conn).setHostnameVerifier(hv);
            }
            // Headers must be added before getOutputStream(), which opens the connection.
            for (Map.Entry<String, String> header : headerMap.entrySet()) {
                conn.addRequestProperty(header.getKey(), header.getValue());
            }
            conn.setReadTimeout(15000);
            conn.setConnectTimeout(15000);
            conn.setDoInput(true);
            conn.setDoOutput(true);
            // Both timeouts are in milliseconds, so a stalled connect or read gives up after 15
            // seconds.
            conn.setRequestMethod(f9.a_2.a("", ""));
            outputStream = conn.getOutputStream();
            byte[] buffer = new byte[2048];
            int len;
            // The whole file is gathered in memory before anything is written, so its size is
            // bounded by the available heap.
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(2 * 1024);
            try {
                while ((len = is.read(buffer)) != -1) {
                    byteArrayOutputStream.write(buffer, 0, len);
                }
                byte[] zipContent = byteArrayOutputStream.toByteArray();
                outputStream.write(zipContent);
                outputStream.flush();
                responseCode = conn.getResponseCode();
                // Integer division keeps only the hundreds digit, so 200 and 204 read the body,
                // while 302 or 404 leave result null.
                if (responseCode / 100 == 2) {
                    inputStream = conn.getInputStream();
                    ByteArrayOutputStream responseStream = new ByteArrayOutputStream();
                    while ((len = inputStream.read(buffer)) != -1) {
                        responseStream.write(buffer, 0, len);
                    }
                    result = responseStream.toByteArray();
                }
            } finally {
                byteArrayOutputStream.close();
            }
        } catch (ProtocolException e) {
            e.printStackTrace();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Each stream is closed separately, including the file stream passed in, so a failure
            // in one close does not skip the others.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (conn != null) {
                conn.disconnect();
            }
        }

        if (Logan.debug) {
            String resultStr = f9.a_2.a("", "");
            resultStr = resultStr + responseCode;
            Log.d(TAG, resultStr);
        }
        // The callback gets -1 and null when the request failed before a status came back, for
        // instance when url was never set and new URL throws.
        if(this.callback!=null){
            this.callback.onLogSendCompleted(responseCode,result);
        }
    }
}
