/*
 * Reads device and ROM details from Build.MANUFACTURER and from the first output line of shell
 * commands, and turns them into booleans and version numbers. The command-based readers all go
 * through execShellCommand, which runs a combined prefix plus the command and returns null on an
 * I/O failure. The two version readers parse that line and fall back to a fixed value, -1 or 4,
 * when it is missing or unparsable.
 */
package com.networkbench.agent.impl.floatbtnmanager.permission;

import android.os.Build;
import android.text.TextUtils;

import app.text2.StringHelper;

import com.networkbench.agent.impl.log.AgentLogger;
import com.networkbench.agent.impl.log.LogUtil;
import com.networkbench.agent.impl.log.LoggerFactory;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Locale;

public class RomUtils {

    private static final AgentLogger LOG = LoggerFactory.getLogger();

    public static boolean isManufacturerMatch() {
        String manufacturer = Build.MANUFACTURER;
        // A case-sensitive substring test on the raw manufacturer string.
        return manufacturer.contains(StringHelper.combine("",""));
    }

    public static boolean isCommandOutputMatch() {
    	
        String output = execShellCommand(StringHelper.combine("","")) ;
        if (TextUtils.isEmpty(output)) {
            return false;
        }
        // Tests the raw output for one substring, then a lower-cased copy for another;
        // lower-casing uses the default locale.
        return output.contains(StringHelper.combine("","")) || output.toLowerCase(Locale.getDefault()).contains(StringHelper.combine("",""));
    }

    public static boolean isKnownVendor() {
        String manufacturer = Build.MANUFACTURER;
        return manufacturer.contains(StringHelper.combine("","")) ||
                manufacturer.contains(StringHelper.combine("",""));
    }

    /**
     * 解析版本号（去掉首字符），解析失败返回 -1
     */
    public static int getRomVersionCode() {
        String key = StringHelper.combine("","");
        String line = execShellCommand(key);
        if (line != null) {
            int version = -1;
            try {
                // Drops the first character before parsing: a line X12 gives 12. An empty line
                // makes substring throw, and that, like a non-numeric remainder, leaves -1.
                version = Integer.parseInt(line.substring(1));
            }catch(Throwable e){
                LOG.log(StringHelper.combine("","") + line);
            }
            return version;
        }
        return -1;
    }

	/**
	 * 解析版本号，无法获取时返回 4
	 */
	public static double getRomVersion(){
		
		try{
			final String  VERSION_KEY = StringHelper.combine("","");
			
			String versionValue = RomUtils.execShellCommand(VERSION_KEY);
			if(!TextUtils.isEmpty(versionValue)){
				
				int dotIndex =  versionValue.indexOf(StringHelper.combine("",""));
				
				// Only the text after the first occurrence of the separator is parsed. If the
				// separator is absent, indexOf gives -1 and substring(0) keeps the whole value.
				String dotSubStr = versionValue.substring(dotIndex+1);
				
				return Double.parseDouble(dotSubStr);
				
			}
		
		}catch(Throwable e){
			LogUtil.error(StringHelper.combine("",""), e);
			
		}
		// Reached when the output is null or empty and after any exception, including a parse
		// failure.
		return 4;
	} 

    /**
     * 执行命令并返回输出的第一行
     */
    public static String execShellCommand(String command) {
        BufferedReader bufferedReader = null;
        try {
            // exec(String) splits the string on whitespace, so the prefix and the command become
            // separate arguments.
            Process process = Runtime.getRuntime().exec(StringHelper.combine("","") + command);
            bufferedReader = new BufferedReader(
                    new InputStreamReader(process.getInputStream()), 1024);
            // Reads only the first line without waiting for the process to exit; a command with no
            // output yields null.
            return bufferedReader.readLine();
        } catch (IOException ex) {
            LOG.log(StringHelper.combine("","") + command);
        } finally {
            // Runs on every path, including the successful return, so the reader is always closed
            // once opened.
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    LOG.log(StringHelper.combine("","") );
                }
            }
        }
        return null;
    }


    public static boolean hasCommandOutput() {
        // True only when the command prints a non-empty first line.
        return !TextUtils.isEmpty(execShellCommand(StringHelper.combine("","")));
    }
}
