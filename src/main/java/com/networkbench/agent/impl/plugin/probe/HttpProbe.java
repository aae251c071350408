/*
 * Runs one HTTP request against a URL and stores the timing, address and response details in
 * public fields for a caller to read. probe() takes the host from the URL and resolves it through
 * TraceRouteClient, or uses it directly when it is already an IP address. It then connects, keeps
 * the response headers, counts the body up to maxBytes on a 200 reply, and pings the host. The
 * fields hold the state left by the latest probe() call.
 */
package com.networkbench.agent.impl.plugin.probe;

import android.text.TextUtils;

import com.networkbench.agent.impl.log.AgentLog;
import com.networkbench.agent.impl.log.AgentLogger;
import com.networkbench.agent.impl.log.LoggerFactory;
import com.networkbench.agent.impl.plugin.ping.dns.PingOptions;
import com.networkbench.agent.impl.plugin.ping.dns.TraceRouteClient;
import com.networkbench.agent.impl.plugin.dns.DnsRecord;
import com.networkbench.agent.impl.util.AgentUtils;
import com.networkbench.agent.impl.util.EventQueue;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HttpProbe {
    private String url;
    public String serverIp;
    public String hostIp;
    public String host;
    public int ping;
    public long elapsedMillis;
    public long timestamp;
    public int bodySize;
    public String errorMessage;
    public static AgentLogger log = LoggerFactory.getLogger();
    public int maxBytes;
    public Map<String, List<String>> headerFields = new HashMap<String, List<String>>();

    /**
     * maxMB is turned into bytes with int arithmetic, so 5 gives 5 * 1024 * 1024 = 5,242,880; the
     * string fields start empty so readers see "" rather than null before a probe fills them.
     */
    public HttpProbe(String url, int maxMB) {
        this.url = url;
        this.maxBytes = maxMB * 1024 * 1024;
        AgentLog.e(f9.a_2.a("", "") + this.maxBytes);
        this.errorMessage = "";
        this.serverIp = "";
        this.hostIp = "";
        this.host = "";
        ping = 0;
    }

    private void fetchServerInfo() throws Exception {
        // An empty host, as left by an unparsable URL, skips resolution; a literal IP address is
        // copied to hostIp, and any other name is sent to TraceRouteClient, whose callback fills
        // the fields below.
        if (!TextUtils.isEmpty(this.host)) {
            if (!AgentUtils.isIpAddress(host)) {
                TraceRouteClient.query(host, new PingOptions(), new TraceRouteClient.TraceCallback() {
                    @Override
                    public void onResult(TraceRouteClient.TraceResult result) {
                        if (result == null) {
                            return;
                        }

                        // The query's message replaces errorMessage, and a null records array
                        // leaves the address fields unchanged.
                        errorMessage = result.message;
                        DnsRecord[] records = result.records;
                        if (records == null) {
                            return;
                        }

                        // type 1 records give the first host address, type 5 records the server entry
                        for (DnsRecord record : result.records) {
                            log.debug(f9.a_2.a("", "") + record.type + f9.a_2.a("", "") + record.name);
                            // hostIp must still be empty to take a value, so only the first type 1
                            // record is kept, together with the result's timestamp; each type 5
                            // record overwrites serverIp, so the last one wins.
                            if (record.type == 1 && TextUtils.isEmpty(hostIp)) {
                                hostIp = record.name;
                                timestamp = result.timestamp;
                            }

                            if (record.type == 5) {
                                serverIp = record.name;
                            }
                        }
                    }
                });
            } else {
                hostIp = host;
            }
        }
    }

    /**
     * Returns the host part of url, or an empty string when url cannot be parsed; the failure is
     * only logged.
     */
    private String extractHost() {
        String host = "";
        try {
            URL aURL = new URL(url);
            host = aURL.getHost();
        } catch (Exception e) {
            log.e(f9.a_2.a("", "") + e.getMessage());
        }
        return host;
    }


    /**
     * IOException, which also covers a malformed URL in openConnection2, becomes errorMessage; any
     * other exception, including those from fetchServerInfo, reaches the caller.
     */
    public void probe() throws Exception {
        try {
            // t1 is taken before host extraction, so elapsedMillis includes resolution, connect,
            // body reading and the ping in the finally block.
            long t1 = System.currentTimeMillis();
            host = extractHost();

            fetchServerInfo();

            HttpURLConnection httpUrlConnection = openConnection2();
            httpUrlConnection.setConnectTimeout(30 * 1000);
            httpUrlConnection.setReadTimeout(30 * 1000);
            try {
                httpUrlConnection.connect();
                try {
                    // If reading headers throws, the error is logged and headerFields keeps its
                    // previous map, so the status check still runs.
                    this.headerFields = httpUrlConnection.getHeaderFields();
                } catch (Throwable ex) {
                    AgentLog.e(f9.a_2.a("", ""));
                }
                InputStream in;
                // Only a 200 reply has its body counted; codes of 400 and above set errorMessage
                // with the code appended, and other codes such as 204 or 301 leave bodySize and
                // errorMessage unchanged.
                if (httpUrlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    in = new BufferedInputStream(httpUrlConnection.getInputStream());
                    bodySize = readBody(in);
                } else if (httpUrlConnection.getResponseCode() >= 400) {
                    errorMessage = f9.a_2.a("", "") + httpUrlConnection.getResponseCode();
                }
            } finally {
                // The finally block runs even when connect or reading fails, so failed probes
                // still get a ping value, a disconnect and an elapsed time.
                ping = EventQueue.pingHost(host);
                httpUrlConnection.disconnect();
                elapsedMillis = System.currentTimeMillis() - t1;
            }
        } catch (IOException ex) {
            errorMessage = ex.getMessage();
        }
    }

    private void readHeaders(HttpURLConnection httpUrlConnection) {
        httpUrlConnection.getHeaderFields();
    }


    // Reads the body until its end or until maxBytes is reached and returns the number of bytes read.
    private int readBody(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int length;
        while ((length = in.read(buffer)) != -1) {
            bytes.write(buffer, 0, length);
            // The limit is checked after each chunk is written, so the count can exceed maxBytes
            // by up to 1023 bytes: with maxBytes 2048 and reads of 1000 bytes it stops at 3000.
            if (bytes.size() >= maxBytes) {
                break;
            }
        }
        in.close();
        return bytes.size();
    }

    private HttpURLConnection openConnection2() throws IOException {
        URL url = new URL(this.url);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        return conn;
    }


    @Override
    public String toString() {
        // Lists the probe's fields in one string, ending with a closing brace.
        return f9.a_2.a("", "") + url + '\'' +
                f9.a_2.a("", "") + errorMessage + '\'' +
                f9.a_2.a("", "") + elapsedMillis +
                f9.a_2.a("", "") + serverIp + '\'' +
                f9.a_2.a("", "") + hostIp + '\'' +
                f9.a_2.a("", "") + host + '\'' +
                f9.a_2.a("", "") + timestamp +
                f9.a_2.a("", "") + bodySize +
                f9.a_2.a("", "") + maxBytes +
                '}';
    }

}
