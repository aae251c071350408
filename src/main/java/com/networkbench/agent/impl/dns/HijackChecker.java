/*
 * Checks a resolved IP against the white list in the harvest configuration. On a mismatch it
 * records a hijack event and supplies a replacement IP. The policy is a JSON string parsed again
 * on every call; each key is a host and each value is a delimited list of permitted IPs.
 */
package com.networkbench.agent.impl.dns;

import android.text.TextUtils;

import com.networkbench.agent.impl.data.HijackData;
import com.networkbench.agent.impl.harvest.Harvest;
import com.networkbench.agent.impl.log.AgentLogger;
import com.networkbench.agent.impl.log.LoggerFactory;
import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.agent.impl.util.StatusUtils;

import java.util.Iterator;

import org.json.JSONObject;

public final class HijackChecker {
    private static HijackChecker instance;
    private final AgentLogger logger = LoggerFactory.getLogger();

    /**
     * Lazily creates the singleton; the field is read once into a local, so the method returns the
     * same object it checked or created.
     */
    public static HijackChecker getInstance() {

        HijackChecker hijackChecker = instance;
        if (hijackChecker == null) {
            instance = hijackChecker = new HijackChecker();
        }
        return hijackChecker;
    }

    private HijackChecker() {
    }

    /**
     * Hosts and IPs are matched case-insensitively, and only the first key matching realHost is
     * examined. Returns null when the policy or ip is empty, no key matches, ip is in the list, or
     * parsing fails. Otherwise a HijackData entry with host, ip and server time is added to the
     * harvest metrics and the first listed IP is returned; if recording fails, the failure is
     * logged and the same IP is still returned.
     */
    public String resolveWhiteList(String realHost, String ip) {
        String hijackPolicy = Harvest.getInstance().getConfiguration().getWhiteList();
        if (TextUtils.isEmpty(hijackPolicy)) {
            return null;
        }
        if (TextUtils.isEmpty(ip)) {
            return null;
        }
        try {
            JSONObject rule = new JSONObject(hijackPolicy);
            Iterator<String> iterator = rule.keys();
            while (iterator.hasNext()) {
                String host = iterator.next();
                if (realHost.equalsIgnoreCase(host)) {
                    String ips = rule.getString(host);
                    String[] validIps = ips.split(f9.a_2.a("", ""));
                    if (validIps != null && validIps.length != 0) {
                        int size = validIps.length;
                        for (int i = 0; i < size; i++) {
                            String validIp = validIps[i];
                            if (ip.equalsIgnoreCase(validIp)) {
                                logger.info(f9.a_2.a("", "") + realHost);
                                return null;
                            }
                        }
                        // the resolved ip is not in the white list: record it as a hijack
                        try {
                            HijackData hijackData = new HijackData();
                            hijackData.setHost(realHost);
                            hijackData.setIp(ip);
                            hijackData.setTime(StatusUtils.toTimestamp(AgentConfig.getInstance().getServerTime()));
                            Harvest.getInstance().getHarvestData().getNetworkPerfMetrics().getHijackData().add(hijackData);
                        } catch (Exception e) {
                            logger.info(f9.a_2.a("", "") + e.getMessage());
                        }
                        logger.info(f9.a_2.a("", "") + realHost + f9.a_2.a("", "") + validIps[0]);
                        return validIps[0];
                    }
                    // A matching host whose list splits into no parts returns null without
                    // recording anything.
                    return null;
                }
            }
        } catch (Exception e) {
            logger.info(f9.a_2.a("", "") + e.getMessage());
        }
        return null;
    }
}
