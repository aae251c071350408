package com.networkbench.agent.impl.harvest;

import com.networkbench.agent.impl.harvest.request.BaseHarvestRequest;
import com.networkbench.agent.impl.log.AgentLogger;
import com.networkbench.agent.impl.log.LoggerFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;

/**
 * Posts to the collector over HttpURLConnection. When nothing answers, the response carries
 * HarvestResponse.NETWORK_ERROR and the caller keeps its data for a later harvest.
 */
public class HarvestURLConnection implements HarvestConnectionInterface {
    private static final AgentLogger logger = LoggerFactory.getLogger();
    private static final Charset UTF8 = Charset.forName("UTF-8");
    public static int connectTimeoutMillis = 5000;
    public static int readTimeoutMillis = 10000;

    private final String host;
    private final String userHeaderValue;
    private final Object option;

    public HarvestURLConnection(String host, String userHeaderValue, Object option) {
        this.host = host == null ? "" : host;
        this.userHeaderValue = userHeaderValue == null ? "" : userHeaderValue;
        this.option = option;
    }

    /** The collector's base URL: the configured host, with http:// when it names no scheme. */
    public String getCollectorUrl() {
        if (host.length() == 0) {
            return "";
        }
        String url = host.startsWith("http://") || host.startsWith("https://") ? host : "http://" + host;
        return url.endsWith("/") ? url : url + "/";
    }

    public String getUserHeaderValue() {
        return userHeaderValue;
    }

    public Object getOption() {
        return option;
    }

    @Override
    public HarvestResponse sendDataStr(String data, BaseHarvestRequest request) {
        long start = System.currentTimeMillis();
        String url = request.getUrl();
        HarvestResponse response;
        try {
            HttpURLConnection conn = open(url);
            request.applyCookie(conn);
            request.prepareConnection(conn);
            response = post(conn, data);
            if (response.getHttpStatus() == 200) {
                response = request.handleResponse(response.getResponseBody(), response);
            } else {
                response.setErrorCode(response.getHttpStatus());
            }
        } catch (IOException e) {
            logger.warn("collector not reached at " + url + ": " + e);
            response = HarvestResponse.networkError(e.toString());
        } catch (RuntimeException e) {
            logger.warn("collector request failed at " + url + ": " + e);
            response = HarvestResponse.networkError(e.toString());
        }
        request.recordElapsed(start);
        response.setElapsed(System.currentTimeMillis() - start);
        return response;
    }

    public HarvestResponse post(String path, String data) {
        String url = getCollectorUrl();
        if (url.length() == 0) {
            return HarvestResponse.networkError("no collector host set");
        }
        try {
            HarvestResponse response = post(open(url + path), data);
            if (response.getHttpStatus() == 200) {
                response.parseResult(response.getResponseBody());
            } else {
                response.setErrorCode(response.getHttpStatus());
            }
            return response;
        } catch (IOException e) {
            logger.warn("collector not reached at " + url + path + ": " + e);
            return HarvestResponse.networkError(e.toString());
        } catch (RuntimeException e) {
            return HarvestResponse.networkError(e.toString());
        }
    }

    public HttpURLConnection open(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(connectTimeoutMillis);
        conn.setReadTimeout(readTimeoutMillis);
        conn.setUseCaches(false);
        conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        if (userHeaderValue.length() > 0) {
            conn.setRequestProperty("X-Agent-User", userHeaderValue);
        }
        return conn;
    }

    private HarvestResponse post(HttpURLConnection conn, String data) throws IOException {
        try {
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            byte[] body = (data == null ? "" : data).getBytes(UTF8);
            OutputStream out = conn.getOutputStream();
            try {
                out.write(body);
                out.flush();
            } finally {
                out.close();
            }
            HarvestResponse response = new HarvestResponse();
            int code = conn.getResponseCode();
            response.setHttpStatus(code);
            InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            response.setResponseBody(in == null ? "" : readAll(in));
            return response;
        } finally {
            conn.disconnect();
        }
    }

    private static String readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), UTF8);
        } finally {
            in.close();
        }
    }
}
