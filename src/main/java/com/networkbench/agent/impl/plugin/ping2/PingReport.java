/*
 * Runs an external command through ProcessBuilder and stores every stdout and stderr line. Queries
 * are answered by re-parsing those stored lines on each call. Reply lines are recognised by
 * isReplyLine; the second-to-last output line is read as the summary counts and the last line as
 * the statistics footer. execute must run first, since the getters read the outputLines and
 * packetCount it sets, and several of them dereference outputLines without a null check.
 * toJsonArray turns reply lines into PingSample rows and fills gaps in the sequence with
 * placeholder rows.
 */
package com.networkbench.agent.impl.plugin.ping2;

import android.text.TextUtils;

import app.text2.StringHelper;

import com.networkbench.agent.impl.log.AgentLog;
import com.networkbench.agent.impl.log.AgentLogger;
import com.networkbench.agent.impl.log.AgentLogger2;
import com.networkbench.agent.impl.plugin.dns2.PingStatistics;
import com.networkbench.agent.impl.util.AgentException;
import com.networkbench.com.google.gson.JsonArray;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PingReport {

	public static final AgentLogger logger = new AgentLogger2(StringHelper.combine("","")); 

	private static final String headerPrefix = StringHelper.combine("","");

	private static final String hostPattern = StringHelper.combine("","");

    /**
     * Filled by execute with the command's complete stdout and stderr; they stay null if execute
     * fails before reading.
     */
    public List<String> outputLines;
    public List<String> errorLines;
    /**
     * Expected number of samples, copied from execute's confPostCount; it sizes placeholder rows
     * and is compared with the received count.
     */
    public int packetCount;

    public int getPacketCount() throws Throwable {
		return packetCount;
	}
    
	/**
	 * Returns null when there is no output, otherwise one value per reply line in output order.
	 * Each value is the text after the first separator with a marker removed. Non-numeric text
	 * throws NumberFormatException out of this method.
	 */
	public double[] getTimes() throws Throwable {


		if(outputLines.size()<=0) {
			return null;
		}
		List times = new ArrayList<Double>();
		String line;

		for (String s : outputLines) {
			line = s;
			if(!isReplyLine(line) || line == null || line.equals("")){
				continue;
			}
			times.add(Double.valueOf(line.split(StringHelper.combine("",""))[1].replace(StringHelper.combine("",""), "").trim()));
		}
		double[] good = new double[times.size()];

		int i=0;
		for (Object time : times)
		{
			Double d = (Double)time;
			good[i] = d.doubleValue();
			i++;
		}

		return good;
	}

	public float getTimeSum() throws Throwable {
		double[] times = getTimes();
		float sum = 0.0F;
		for (int i = 0; i < times.length; i++) {
			sum = (float) (sum + times[i]);
		}
		return sum;
	}

	/**
	 * Example: reply seqs 1, 2 and 5 with packetCount 6 give rows 1, 2, placeholders 3 and 4, row
	 * 5, then placeholder 6. Placeholder rows have seq set and -1 elsewhere.
	 */
	public JsonArray toJsonArray()throws Throwable {
		PingSample pingSample = null;
		//转换 行为数据 添加到 JsonArray
		JsonArray array = new JsonArray();

		if ((this.outputLines != null) && (this.outputLines.size() > 0)) {
			int preSeq = 0;
			for (String s : this.outputLines) {
				String line = s;
				if ((isReplyLine(line)) && (line != null) && (!line.equals(""))) {
					pingSample = new PingSample();
					pingSample.bytes = Integer.valueOf(line.split(" ")[0].trim()).intValue();
					pingSample.seq = Integer.valueOf(line.split(StringHelper.combine("", ""))[1].split(" ")[0]);
					for (int j = 1; j < pingSample.seq - preSeq; j++) {
						PingSample preSample = createSample(preSeq + j);
						JsonArray jsArray = preSample.asJsonArray();
						array.add(jsArray);
					}
					preSeq = pingSample.seq;

					pingSample.ttl = Integer.valueOf(line.split(StringHelper.combine("", ""))[1].split(" ")[0]).intValue();
					pingSample.time = Float.valueOf(line.split(StringHelper.combine("", ""))[1].replace(StringHelper.combine("", ""), " ").trim()).floatValue();
					// Rounds to three decimals before serialising.
					pingSample.roundTime();
					JsonArray jsArray = pingSample.asJsonArray();

					array.add(jsArray);
				}
			}
			// Adds trailing placeholders for sequence numbers after the last reply, up to
			// packetCount.
			for (int i = preSeq + 1; i < getPacketCount() + 1; i++) {
				PingSample preSample = createSample(i);
				JsonArray jsArray = preSample.asJsonArray();
				array.add(jsArray);
			}
		} else {
			// No output at all, for example after a failed execute, yields packetCount placeholder
			// rows.
			return buildRowsJson();
		}
		return array;
	}

	/**
	 * Produces seqs 1 through packetCount; zero or a negative count gives an empty array.
	 */
	private JsonArray buildRowsJson(){
		JsonArray array = new JsonArray();

		int i = 0;

		while (i<packetCount){
			i++;
			PingSample preSample = createSample(i);
			JsonArray jsArray = preSample.asJsonArray();
			array.add(jsArray);
		}

		return array;
	}

    /**
     * Reads the footer (last line): splitFields splits at the first separator and then splits part
     * 1 by a second separator; this returns field 0 trimmed. Without a footer a fixed fallback
     * text is returned.
     */
    public String getMin() {
    	if(!hasFooterLine()) {
    		return StringHelper.combine("","");
    	}
        String[] stats = splitFields(getLine(this.outputLines.size() - 1));
        return stats[0].trim();
    }

    /**
     * Field 2 of the footer values, not trimmed.
     */
    public String getMax() {
    	if(!hasFooterLine()) {
    		return StringHelper.combine("","");
    	}
        String[] stats = splitFields(getLine(this.outputLines.size() - 1));
        return stats[2];
    }

    /**
     * Field 1 of the footer values, not trimmed.
     */
    public String getAvg() throws Throwable {
    	if(!hasFooterLine()) {
    		return StringHelper.combine("","");
    	}
        String[] stats = splitFields(getLine(this.outputLines.size() - 1));
        return stats[1];
    }




    /**
     * Computed from the per-reply times via PingStatistics.deviation rather than from the footer.
     * A fixed fallback text is returned when no reply times exist.
     */
    public String getStdDev() throws Throwable {

		double[] d = getTimes();

		if(d!=null && d.length>0){

			PingStatistics pingStatistics = new PingStatistics();

			return "" + pingStatistics.deviation(d);

		}

		return StringHelper.combine("","");
    }
    
    /**
     * Returns the time text of the last reply line, or an empty string when there is no output or
     * no reply line.
     */
    public String getLastTime() throws Throwable {

    	if(this.outputLines.size()<=0) {
    		return "";
    	}
    	
    	String lastStr = "";
		for (String line : this.outputLines) {
			if (!isReplyLine(line)) {
				continue;
			}
			lastStr = line;
		}
		if ((lastStr != null) && (!lastStr.equals(""))) {
			return lastStr.split(StringHelper.combine("", ""))[1].replace(StringHelper.combine("", ""), "").trim();
		}

        return "";
    }

	/**
	 * Third summary field's leading token, with a marker removed.
	 */
	public String getLossRate() throws Throwable {
		return getSummaryField(2).replace(StringHelper.combine("",""), "");
	}

	/**
	 * Second summary field's leading token parsed as an int; non-numeric text throws
	 * NumberFormatException.
	 */
	public int getReceived() throws Throwable {
		return Integer.valueOf(getSummaryField(1)).intValue();
	}

    private void consumeLines(List<String> lines){

	}

	/**
	 * Throws AgentException when there is no output or the second-to-last line lacks the summary
	 * markers. For index 2 it takes the third separator-split token, trims it and keeps the text
	 * before its first space.
	 */
	private String getSummaryField(int index) throws AgentException {

		if(outputLines.size()==0) {
			throw new AgentException(StringHelper.combine("",""));
		}

		if(!hasSummaryLine()) {
			throw new AgentException(StringHelper.combine("",""));
		}

    	String summaryLine = getStatsTokens()[index];
        String number = summaryLine.trim().split(" ")[0];
        return number;
    }

    private String[] getStatsTokens() {

        String summaryLine = getLine(this.outputLines.size() - 2);
        String[] tokens = summaryLine.split(StringHelper.combine("", ""));
        return tokens;
    }

    private String getLine(int lineNumber) {
        return this.outputLines.get(lineNumber);
    }


    private String[] splitFields(String statsLine) {
    	String[] split = statsLine.split(StringHelper.combine("",""));
    	String[] split2 = split[1].split(StringHelper.combine("",""));
        return split2;
    }

    private  List<String> readLines(BufferedReader reader) throws IOException {
		List<String> lines = new ArrayList<>();
		String line;
		while ((line = reader.readLine()) != null) {
			lines.add(line);
		}
		return lines;
	}

	/**
	 * Argument order is a fixed first token, then each map entry as a key followed by its value in
	 * the map's iteration order, and the address last. Each token is a separate process argument,
	 * so no shell parsing applies.
	 */
	private  List<String> buildCommand(String address,Map<String, String> maps)
		{
			List<String> command = new ArrayList();
			command.add(StringHelper.combine("",""));


		for(Map.Entry<String,String> entry:  maps.entrySet()) {

				command.add(entry.getKey().toString());
				command.add(entry.getValue().toString());

				AgentLog.print(StringHelper.combine("","") + entry.getKey().toString() + " " + entry.getValue().toString());
			}

			command.add(address);//ip

			return command;
		}

	/**
	 * Looks only at the first output line, and only when it starts with the header prefix ignoring
	 * case. It returns group 1 of hostPattern or an empty string.
	 */
	public  String getHost() {
		if(outputLines != null && outputLines.size()>0) {
			String summaryLine = outputLines.get(0);

			if(summaryLine==null || (!summaryLine.toLowerCase().startsWith(StringHelper.combine("","")))) {
			 	return "";
			}
			Pattern pattern = Pattern.compile(hostPattern);
			Matcher matcher = pattern.matcher(summaryLine);
			if (matcher.find()) {
				String host = matcher.group(1);
				if (TextUtils.isEmpty(host)) {
					return "";
				}
				return host;
			}
		}

		return "";
	}

	/**
	 * packetCount is set before anything can fail, so later queries still know the expected count.
	 * stdout is read fully before stderr. Every Throwable inside is logged and swallowed, so this
	 * method never actually throws the declared IOException.
	 */
	public void execute(String host,Map<String, String> map,int confPostCount) throws IOException {
		
		try {
			this.packetCount = confPostCount;
			
			List<String> command = buildCommand(host,map);
			ProcessBuilder builder = new ProcessBuilder(command);
			Process process = builder.start();
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					process.getInputStream()));
			BufferedReader errorReader = new BufferedReader(new InputStreamReader(
					process.getErrorStream()));
			
			try {
				this.outputLines = readLines(reader);
				this.errorLines = readLines(errorReader);
			} finally {
				reader.close();
				errorReader.close();
			}
			
			
			AgentLog.print(StringHelper.combine("","") + outputLines.size());
			AgentLog.print(StringHelper.combine("","") + errorLines.size());

			try {
				process.destroy();
			} catch (Throwable t) {
				AgentLog.printError(StringHelper.combine("","") + t.getMessage());
				AgentLog.print(StringHelper.combine("","") + t.getMessage());
			}
			
			
		} catch (Throwable e) {
			AgentLog.print(StringHelper.combine("","") + e.getMessage());
		}
		
	}

	/**
	 * Only seq is set; the other fields keep their -1 defaults, which marks the row as a missing
	 * reply.
	 */
	private PingSample createSample(int seq) {
		PingSample preSample = new PingSample();
		preSample.seq = seq;
		return preSample;
	}
	
	/**
	 * All four markers must occur in the line; null or empty lines never count as replies.
	 */
	private boolean isReplyLine(String line) {

		return (!TextUtils.isEmpty(line)) && (line.contains(StringHelper.combine("",""))) 
				&& (line.contains(StringHelper.combine("","")))
				&& (line.contains(StringHelper.combine("",""))) 
				&& (line.contains(StringHelper.combine("","")));
	}

	private boolean hasSummaryLine()
	{
		String summaryLine = getLine(outputLines.size() - 2);
		return (summaryLine.contains(StringHelper.combine("",""))) && (summaryLine.contains(StringHelper.combine("","")));
	}

	/**
	 * False on empty output; otherwise true only when the last line contains the footer marker.
	 */
	private boolean hasFooterLine() {
		if (outputLines.size() == 0) {
			return false;
		}
		String footerLine = (String)outputLines.get(outputLines.size() - 1);
		return footerLine.contains(StringHelper.combine("",""));
	}



	/**
	 * Priority order: the first non-blank stderr line comes first. If there is no stderr,
	 * packetCount is positive and nothing was received, one fixed message is returned. Otherwise a
	 * count mismatch, such as 10 expected and 7 received, returns another fixed message.
	 * Exceptions from getReceived propagate.
	 */
	public String getErrorMessage() throws Throwable {
		if (errorLines != null) {
			for (String error : errorLines) {
				if (!TextUtils.isEmpty(error)) {
					return error;
				}
			}
		}
		if (((errorLines == null) || (errorLines.size() == 0)) && (getPacketCount() > 0) && (getReceived() == 0)) {
			return StringHelper.combine("","");
		}
		if (getPacketCount() != getReceived()) {
			return StringHelper.combine("","");
		}

		return "";
	}
}
