/*
 * Runs an external command once per address and per round, parses its output with regular
 * expressions and records the results in a shared DnsResult. pingHosts walks the address list. For
 * each address, pingHost calls executePing with round numbers 1 to 30 until the parsed reply IP
 * equals the target name read in round one. executePing starts the process and reads stderr into
 * the answer's error. It then pulls an IP and host out of stdout and passes a non-empty IP to
 * PingReport to fill the record's timing and loss fields. The callback hears of success or error
 * per address and can end an address early through shouldAbort.
 */
package com.networkbench.agent.impl.plugin.dns2;

import android.text.TextUtils;

import com.networkbench.agent.impl.floatbtnmanager.TaskExecutor;
import com.networkbench.agent.impl.log.AgentLogger;
import com.networkbench.agent.impl.log.AgentLogger2;
import com.networkbench.agent.impl.plugin.ping2.PingReport;

import app.text2.StringHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PingRunner {
    private static final String pingPrefix = StringHelper.combine("", "");
    private static final String commandFormat = StringHelper.combine("", "");
    private static final String summaryPrefix = StringHelper.combine("", "");
    private static final String hostPattern = StringHelper.combine("", "");
    
    private static final String targetPattern = StringHelper.combine("", "");
    
    private static final String replyPattern = StringHelper.combine("", "");
    
    /**
     * Always passed as the second argument of commandFormat, because pingHosts passes this
     * constant to pingHost's same-named parameter.
     */
    private static final int packetSize = 56;
    
    /**
     * Upper bound on rounds per address; if no round's reply IP matches answer.name, the answer
     * ends up marked failed.
     */
    private static final int maxRounds = 30;
    
    private static final int defaultCount = 3;

    private static final String tag = PingRunner.class.getSimpleName();

    public static final AgentLogger logger = new AgentLogger2(tag);

    /**
     * Mutable and shared by every call. It is given to PingReport both as the value of its single
     * option and as its expected packet count, and it is copied as text into each record's count.
     */
    public static int pingTimeout = 10;

    /**
     * onSuccess and onError are invoked per address by pingHosts. onError is also invoked per
     * round by pingHost when the answer carries error text, and shouldAbort is checked only in
     * rounds that had no error text.
     */
    public interface PingCallback {
        void onSuccess(DnsResult dnsResult);

        void onError(DnsResult dnsResult, String error);

        boolean shouldAbort(DnsResult dnsResult);
    }

    public static void pingHosts(List<String> addresses, final DnsResult dnsResult,
            PingCallback callback) {
        // A null list returns at once without touching the callback.
        if (addresses == null)
            return;

        // While TaskExecutor reports suspension nothing runs and no callback fires.
        if (TaskExecutor.isSuspended()) {
            logger.debug(StringHelper.combine("", ""));
            return;
        }

        for (String address : addresses) {
            // An IOException on one address is reported through onError and the loop moves on to
            // the next address. onSuccess fires whenever pingHost returns normally, including when
            // the answer ended failed or was aborted.
            try {
                PingRunner.pingHost(address, packetSize, dnsResult, callback);
                if (null != callback) {
                    callback.onSuccess(dnsResult);
                }
            } catch (IOException e) {
                logger.trace(StringHelper.combine("", "") + e.getMessage());
                if (null != callback) {
                    callback.onError(dnsResult, e.getMessage());
                }
            }
        }
    }

    private static void pingHost(String address, int packetSize,
            DnsResult dnsResult, PingCallback callback) throws IOException {

        // The answer is appended before any command runs, so an address whose probe throws still
        // leaves a partly filled answer in dnsResult.
        DnsResult.Answer answer = new DnsResult.Answer();
        dnsResult.answers.add(answer);

        String currentHost = address;
        answer.address = address;
        
        for (int currentRound = 1; currentRound <= maxRounds; currentRound++) {

            DnsResult.Record record = executePing(currentHost, currentRound, packetSize, answer, true);
            logger.trace(StringHelper.combine("", "") + record.ip + StringHelper.combine("", "") + currentHost);
            
            // Only round one can set answer.name, because executePing parses the target line only
            // when nextHopTtl is 1. Every later round probes that name instead of the original
            // address.
            if (currentRound == 1 && !TextUtils.isEmpty(answer.name)) {
                currentHost = answer.name; //first time getting real host from command output.
            }

            answer.records.add(record);

            // answer.error is rewritten each round from stderr and again from PingReport. A
            // non-empty error is reported and the loop continues; abort is checked only when there
            // is no error.
            if (callback != null && !TextUtils.isEmpty(answer.error)) {
                callback.onError(dnsResult, answer.error);
            } else if (callback != null && callback.shouldAbort(dnsResult)) {
                return;
            }

            String currentIp = record.ip;
            // Success test: for example, if round 4 parses a reply IP equal to the name found in
            // round one, the answer is marked not failed and no further rounds run.
            if (currentIp != null && currentIp.equals(answer.name)) {
                /* 成功 */
                answer.failed = false;
                return;
            }
        }
        answer.failed = true;//失败或者超出循环（数据异常）
    }

    /**
     * Builds the command text by formatting commandFormat with the round number, packet size and
     * host, then runs it. It returns a new Record holding the last parsed IP and host, plus report
     * fields when fillReportDetail is set and an IP was found. It updates answer.name and
     * answer.error as side effects.
     */
    private static DnsResult.Record executePing(String domain, int nextHopTtl, int packetSize,
            DnsResult.Answer answer,boolean fillReportDetail)
            throws IOException {

        logger.trace(StringHelper.combine("", ""));
        DnsResult.Record record = new DnsResult.Record();
        String pingCmd = String.format(commandFormat, nextHopTtl, packetSize, domain);

        logger.trace(StringHelper.combine("", "") + pingCmd);
        
        // exec with a single string splits the command on whitespace; no shell is involved.
        Process process = Runtime.getRuntime().exec(pingCmd);

        BufferedReader reader = new BufferedReader(new InputStreamReader(
                process.getInputStream()));
        BufferedReader errorReader = new BufferedReader(new InputStreamReader(
                process.getErrorStream()));

        // stderr is read to its end before stdout, and the answer's error becomes its first
        // non-blank line or an empty string.
        try {
            answer.error = firstNonEmpty(readLines(errorReader));
            logger.trace(StringHelper.combine("", "") + answer.error);
        } catch (Throwable e) {
            logger.trace(StringHelper.combine("", "") + e.getMessage());
        } finally {
            errorReader.close();
        }

        String line;
        String ip = null;
        String host = null;
        while ((line = reader.readLine()) != null) {
        	logger.trace(StringHelper.combine("", "") + line);
            // The target line is read only in round one; a match with an empty group aborts the
            // whole address with an IOException.
            if (nextHopTtl == 1 && line.toLowerCase().startsWith(StringHelper.combine("", ""))) {
                Pattern pattern = Pattern.compile(targetPattern);
                Matcher matcher = pattern.matcher(line);
                if (matcher.find()) {
                    String target = matcher.group(1);
                    if (TextUtils.isEmpty(target)) {
                        throw new IOException(StringHelper.combine("", ""));
                    }
                    answer.name = target;
                    logger.trace(StringHelper.combine("", "") + target);
                }
            }
            // matches requires the whole line to fit hostPattern, and find then extracts group 1
            // from the same line.
            if (line.matches(hostPattern)) {
                Pattern pattern = Pattern.compile(hostPattern);
            	Matcher matcher = pattern.matcher(line);
                if (matcher.find()) {
                    String hop = matcher.group(1);
                    if (!TextUtils.isEmpty(hop)) {
                        int begin = hop.indexOf('(');
                        if (begin != -1) {
                            String inner = hop.substring(begin + 1, hop.length() - 1);
                            host = hop.substring(0, begin);
                            hop = inner;
                        }
                        logger.trace(StringHelper.combine("", "") + record.ip + StringHelper.combine("", "") + record.host);
                        ip = hop;
                    }
                }
            } else if (line.matches(replyPattern)) {
                Pattern pattern = Pattern.compile(replyPattern);
                Matcher matcher = pattern.matcher(line);

                if (matcher.find()) {
                    ip = matcher.group(1);
                    if (TextUtils.isEmpty(ip)) {
                        throw new IOException(StringHelper.combine("", ""));
                    }
                    logger.trace(StringHelper.combine("", "") + ip);
                }
            }
        }
        // The process is destroyed only after stdout reaches its end.
        destroyProcess(process);

        record.ip = ip;
        record.host = host;

        logger.trace(StringHelper.combine("", "") + record.ip);
        // A second, separate measurement runs only for a non-empty IP. Otherwise the record gets a
        // fixed loss text and no timing fields.
        if(fillReportDetail && record.ip != null && !record.ip.equals("")) {
	        try {

	            // Any Throwable from the report is logged and swallowed, leaving the fields not
	            // yet assigned at their defaults.
	            PingReport pingReport = new PingReport();

	            Map<String,String> pingCmdMap = new HashMap<String,String>();
	            pingCmdMap.put(StringHelper.combine("", ""), "" + pingTimeout);

	            pingReport.execute(record.ip,pingCmdMap, pingTimeout);

	            record.maxRtt = pingReport.getMin();
	            record.avgRtt = pingReport.getAvg();

	            record.minRtt = pingReport.getLastTime();
	            record.lossRate = pingReport.getLossRate();
	            record.count = "" + pingTimeout;
	            record.jitter = pingReport.getStdDev();

	            record.stddevRtt = pingReport.getMax();

	            // Replaces the stderr-based error, so pingHost's error check sees the report's
	            // verdict for this round.
	            answer.error = pingReport.getErrorMessage();
	            
	        } catch (Throwable e) {
	            logger.traceFormat(StringHelper.combine("", ""), new Object[]{e});
	        }
        }else {
        	record.lossRate = StringHelper.combine("","");
        	record.count = "" + pingTimeout;
        }


        logger.trace(StringHelper.combine("", ""));
        return record;
    }

    /**
     * Reads until end of stream; the caller closes the reader.
     */
    private static List<String> readLines(BufferedReader reader) throws IOException {

        List<String> lines = new ArrayList<String>();
        String line;
        while ((line = reader.readLine()) != null) {
            lines.add(line);
        }
        return lines;
    }

    /**
     * Returns an empty string when the list is null or every line is blank.
     */
    private static String firstNonEmpty(List<String> lines) throws Throwable {
        if (lines != null) {
            for (String line : lines) {
                if (!TextUtils.isEmpty(line)) {
                    return line;
                }
            }
        }
        return "";
    }

    /**
     * Failures while destroying are printed and swallowed so that parsing results are still
     * returned.
     */
    private static void destroyProcess(Process process) {
        try {
            process.destroy();
        } catch (Throwable error) {
            error.printStackTrace();
        }
    }

    /**
     * Not instantiable; all behaviour is static.
     */
    private PingRunner() {
    }

}
