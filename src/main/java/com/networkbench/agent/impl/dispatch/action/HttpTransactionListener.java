/*
 * Consumer for HTTP_TRANSACTION events that converts each TransactionEvent into an ActionData and
 * adds it to Harvest, queuing the event on EventQueue when Harvest returns -1. Conversion copies
 * the transaction fields. For non-WebView data it then fills the IP and network timings from
 * DnsCache and EventQueue by host, with separate paths for OkHttp3, OkHttp and HttpClient, and
 * finally either falls back on getAllTime or calls correctDataInfo. On harvest filtering it drops
 * entries with ignored URLs and resets correctable statuses to success.
 */
package com.networkbench.agent.impl.dispatch.action;

import android.text.TextUtils;

import com.networkbench.agent.impl.dispatch.Event2;
import com.networkbench.agent.impl.dispatch.EventKind;
import com.networkbench.agent.impl.event.transaction.TransactionEvent;
import com.networkbench.agent.impl.harvest.ActionData;
import com.networkbench.agent.impl.harvest.ActionDatas;
import com.networkbench.agent.impl.harvest.Harvest;
import com.networkbench.agent.impl.harvest.HttpLibType;
import com.networkbench.agent.impl.log.AgentLog;
import com.networkbench.agent.impl.log.AgentLogger;
import com.networkbench.agent.impl.log.LoggerFactory;
import com.networkbench.agent.impl.socket.DnsCache;
import com.networkbench.agent.impl.socket.DnsRecord;
import com.networkbench.agent.impl.util.ElapsedTimeUtil;
import com.networkbench.agent.impl.util.EventQueue;
import com.networkbench.agent.impl.util.UrlHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

/**
 * http 具体统计数据的收集
 *
 */
public class HttpTransactionListener extends BaseActionConsumer {
    private static final AgentLogger log = LoggerFactory.getLogger();
    private boolean enabled = false;

    public HttpTransactionListener() {
        super(EventKind.HTTP_TRANSACTION);
    }

    //更新totalTm，首包时间、连接时间、剩余时间
    private void fillTimings(ActionData info, String host) {
        // Thread DNS time is added on top of the existing total: a total of 120 with a thread DNS
        // time of 30 gives 150, and running this twice on one ActionData adds it twice.
        if (info.isOk2DnsFromThread()) {
            info.setTotalTime(DnsCache.getThreadDnsTime(host) + info.getTotalTime());
        }
        // The remaining timings are looked up only when they are not already positive, so values
        // carried over from the transaction data take precedence over cached ones.
        if (info.getTime_to_connect() <= 0) {
            info.setTime_to_connect(EventQueue.getConnectTime(host));
        }

        if (info.getTime_first_package() <= 0) {
            info.setTime_first_package(DnsCache.getInstance().getFirstPackageTime(host));
        }

        if (info.getRemainPkTime() <= 0) {
            info.setRemainPkTime(DnsCache.getInstance().getRemainPkTime(host));
        }
    }

    @Override
    public void onEvent(Event2 action) {
        TransactionEvent event = (TransactionEvent) action;
        // A result of -1 sends the raw event to EventQueue instead of dropping it.
        if (Harvest.addHttpTransaction(toActionData(event)) == -1) {
            EventQueue.enqueue(event);
        }
    }

    public boolean isWebViewData(ActionData action) {
        // WebView data is recognised by any of three library types, and such entries skip
        // applyTimings in toActionData.
        return action.getHttpLibType() == HttpLibType.Webview || action.getHttpLibType() == HttpLibType.WebviewAJAX || action.getHttpLibType() == HttpLibType.WebViewResource;
    }

    @Override
    public void onHarvestFilter() {
        ActionDatas actionDatas = Harvest.getInstance().getHarvestData().getActionDatas();
        if (null == actionDatas)
            return;
        Collection<ActionData> ignoredUrlActionData = new ArrayList<ActionData>();
        // Ignored entries are only collected here and removed after the loop. Status correction
        // still runs on entries that are removed afterwards.
        for (ActionData eachData : actionDatas.getActionDatas()) {
            if (ElapsedTimeUtil.isIgnoredUrl(eachData.getUrl())) {
                ignoredUrlActionData.add(eachData);
            }
            if (ElapsedTimeUtil.isStatusCorrectable(eachData.getStatusCode(), eachData.getUrl())) {
                // A correctable status is rewritten as plain success, with status 200 and error
                // code 0.
                eachData.setStatusCode(200);
                eachData.setErrorCode(0);
            }
        }
        for (ActionData actionData : ignoredUrlActionData) {
            actionDatas.remove(actionData);
        }

    }


    public ActionData toActionData(TransactionEvent event) {
        ActionData action = new ActionData();

        action.setSuuid(event.getTransactionData().getSuuid());
        action.setUrl(event.getSummary());
        action.setStatusCode(event.getTransactionData().getCdnHeader());
        action.setErrorCode(event.getTransactionData().captureStackTrace());
        action.setTotalTime(event.getTransactionData().getTotalTime());
        action.setCarrier("");
        action.setBytesReceived(event.getTransactionData().getReceivedBytes());
        action.setBytesSent(event.getTransactionData().getSentBytes());
        action.setConnectType(event.getTransactionData().getAppData());
        action.setAppData(event.getTransactionData().getAppDataValue());
        action.setAppDataNew(event.getTransactionData().getAppDataNew());
        action.setTimestamp(event.getTimestamp());
        action.setUrlParams(event.getTransactionData().getUrlParams());

        action.setRequestMethod(event.getTransactionData().getContentType());
        action.setHttpLibType(event.getTransactionData().getLibType());
        action.setTime_to_connect(event.getTransactionData().getClassName());

        action.setIP(event.getTransactionData().getStatusCode());
        action.setTime_to_dns(event.getTransactionData().getUrl());
        // The SSL handshake time is copied only for URLs whose lowercase form starts with the
        // given prefix, and nothing is set for other URLs.
        if (action.getUrl().toLowerCase().startsWith(f9.a_2.a("", ""))) {
            action.setTime_ssl_handshake(event.getTransactionData().getStackTrace2());
        }
        action.setTime_first_package(event.getTransactionData().getExtras());

        action.setCdnVendorName(event.getTransactionData().getHttpLibType());
        action.setAppPhase(event.getTransactionData().getRequestId());
        action.setContentType(event.getTransactionData().getErrorMessage());

        action.setTimeToQueueTime(event.getTransactionData().getResponseHeaderMap());

        action.setRemainPkTime(event.getTransactionData().getRemainPkTime());

        // The header parameter collections are assigned by reference, so the ActionData shares
        // them with the transaction data, and the size logs below need them to be non-null.
        action.requestHeaderParam = event.getTransactionData().requestParams;
        action.responseHeaderParam = event.getTransactionData().responseHeaderParams;

        action.setDataTag(event.getTransactionData().getBytesReceived());

        action.setOkhttp3(event.getTransactionData().isOkhttp3());

        action.setOk2DnsFromThread(event.getTransactionData().isOk2DnsFromThread());

        action.setAddressAllStr(event.getTransactionData().getAddressAllStr());

        action.setSessionId(event.getTransactionData().getSessionId());
        AgentLog.debug(f9.a_2.a("", "") + action.requestHeaderParam.size());
        AgentLog.debug(f9.a_2.a("", "") + action.responseHeaderParam.size());

        // Cached timings are applied before the total-time step, so that step works on the
        // filled-in values.
        if (!isWebViewData(action)) {
            applyTimings(action);
        }

        // With direct timing, a non-positive total is replaced by getAllTime; otherwise
        // correctDataInfo adjusts the data whatever the total is.
        if (event.getTransactionData().isTimingDirect()) {
            if (action.getTotalTime() <= 0) {
                action.setTotalTime(action.getAllTime());
            }
        } else {
            action.correctDataInfo();
        }

        return action;
    }

    public void fillTimingsFromHttpClient(ActionData action) {
        // Connect time is always overwritten from the address string, replacing the host-based
        // value that applyTimings set just before.
        action.setTime_to_connect(EventQueue.getConnectTimeFromAddress(action.getAddressAllStr()));
        DnsRecord record = DnsCache.getInstance().getDnsRecord(action.getAddressAllStr());
        // Without a DNS record for the address, the first-package and remaining times keep their
        // host-based values.
        if (record != null) {
            action.setTime_first_package(record.getFirstPackageTime());
            action.setRemainPkTime(record.getRemainPkTime());
        }
        String ip = EventQueue.getIpFromAddress(action.getAddressAllStr());
        AgentLog.info(f9.a_2.a("", "") + ip);
        // If no IP is known for the address, the host part parsed out of the address string is
        // stored as the IP.
        if (!TextUtils.isEmpty(ip)) {
            action.setIP(ip);
        } else {
            action.setIP(extractHost(action.getAddressAllStr()));
            AgentLog.info(f9.a_2.a("", "") + action.getAddressAllStr());
        }

    }

    public void applyTimings(ActionData action) {
        if (action == null)
            return;


        if (action.getUrl() == null) {
            return;
        }


        // OkHttp3 entries only get an IP, and their timings stay as copied from the transaction
        // data.
        if (action.isOkhttp3()) {
            fillIp(action, UrlHelper.getHost(action.getUrl()));
            return;
        }

        AgentLog.verbose(f9.a_2.a("", ""));
        String host = UrlHelper.getHost(action.getUrl());
        // Without a host nothing is filled, not even the IP.
        if (TextUtils.isEmpty(host)) {
            return;
        }

        // URLs that do not match the prefix get -1 as the handshake time instead of a cache
        // lookup.
        if (action.getUrl().startsWith(f9.a_2.a("", ""))) {
            action.setTime_ssl_handshake(DnsCache.getSslHandshakeTime(host));
        } else {
            action.setTime_ssl_handshake(-1);
        }
        fillIp(action, host);
        // OkHttp keeps any positive timings already present, while every other library has its
        // connect, first-package and remaining times overwritten from the cache.
        if (action.getHttpLibType() == HttpLibType.OkHttp) {
            fillTimings(action, host);
        } else {
            action.setTime_to_connect(EventQueue.getConnectTime(host));
            action.setTime_first_package(DnsCache.getInstance().getFirstPackageTime(host));
            action.setRemainPkTime(DnsCache.getInstance().getRemainPkTime(host));
        }

        // HttpClient goes one step further and replaces those values with address-based lookups.
        if (action.getHttpLibType() == HttpLibType.HttpClient) {
            fillTimingsFromHttpClient(action);
        }
    }

    private void fillIp(ActionData action, String host) {
        // Status 901 forces an empty IP, even when an IP was already set.
        if (action.getStatusCode() == 901) {
            action.setIP("");
            return;
        }

        // An IP that is already present is kept. Otherwise EventQueue is asked, and only OkHttp
        // falls back to the DnsCache host map, storing an empty string when that map has no entry
        // either.
        if (!TextUtils.isEmpty(action.getIP())) {
            return;
        }
        String ip = EventQueue.getIp(host);
        if (!TextUtils.isEmpty(ip)) {
            action.setIP(ip);
        }

        if (TextUtils.isEmpty(action.getIP())) {
            if (action.getHttpLibType() == HttpLibType.OkHttp) {
                Map<String, String> hostIpMap = DnsCache.ipByHost;
                action.setIP(hostIpMap.get(host) != null ? hostIpMap.get(host) : "");
            }
        }
    }

    private String extractHost(String url) {
        try {
            // The input is split on the first separator, then the first part is split again and
            // its second piece is returned; for example, pieces a and b give b. If that second
            // split leaves fewer than two pieces or anything else throws, the catch falls through
            // and the input is returned unchanged.
            String[] strs = url.split(f9.a_2.a("", ""));
            if (strs.length > 0) {
                String[] hosts = strs[0].split(f9.a_2.a("", ""));
                if (hosts.length > 0) {
                    return hosts[1];
                } else {
                    return strs[0];
                }

            }
        } catch (Throwable ignored) {
        }
        return url;
    }

    public boolean getEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
