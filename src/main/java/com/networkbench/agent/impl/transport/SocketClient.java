/*
 * Frames requests into a binary packet, sends them over one shared static TCP socket to the
 * configured host on a fixed port, and reads back a framed reply. sendRequest drives the path:
 * buildHostParam, then packMessage, which gzips and encrypts through CryptoUtil, then applyTimeout
 * to connect lazily, then send and receive. CryptoUtil's key and IV must already be set, or
 * encryption falls back to empty or plain bytes. Every reply starts with a two-byte code:
 * CODE_ERROR when any step throws, CODE_EMPTY when there is no socket or the reply is empty,
 * otherwise the code read from the reply.
 */
package com.networkbench.agent.impl.transport;

import android.text.TextUtils;

import com.networkbench.agent.impl.NBSAgent;
import com.networkbench.agent.impl.harvest.InitUrlConnection;
import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.agent.impl.util.AgentUtils;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.Socket;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提供socket连接服务<br>
 * 该服务的启动和关闭完全由外部控制<br>
 */
public final class SocketClient {

	public static final int CODE_ERROR = 1000;
	public static final int CODE_ACK = 1001;
	public static final int CODE_EMPTY = 1002;

	private final static int PORT = 40026;
	private static String host;
	/**
	 * Shared by all callers; connect replaces it once it is closed, and close clears it.
	 */
	private static Socket socket;


	public static void close() throws IOException {
		// The field is cleared even when the socket was never connected, so the next connect
		// always opens a new one.
		if ((socket != null) && (socket.isConnected())) {
			socket.close();
		}
		socket = null;
	}

	public final static void applyTimeout() throws Exception {
		if (TextUtils.isEmpty(host)) {
			return;
		}
		Socket s = connect();
		if (s != null) {
			// A 20,000 ms read timeout makes a blocked receive throw, which sendRequest turns into
			// CODE_ERROR.
			s.setSoTimeout(20 * 1000);
		}
	}

	/**
	 * 接收回执, 返回值的前两个字节是code, 后续的是附带信息。
	 */
	public static byte[] receive() throws Exception {
		if (socket == null) {
			return AgentUtils.intToBytes(CODE_EMPTY, 2);
		}
		if (socket.isClosed()) {
			AgentConfig.logger.debug(f9.a_2.a("", ""));
			return AgentUtils.intToBytes(CODE_EMPTY, 2);
		}

		AgentConfig.logger.debug(f9.a_2.a("", ""));
		DataInputStream dis = new DataInputStream(socket.getInputStream());

		// 先读取包头的前2个字节, 包含了包头和数据的长度信息。
		byte[] bs = new byte[2];
		int len = dis.read(bs);
		AgentConfig.logger.debug(f9.a_2.a("", "") + len);

		// 读取包头和数据的长度
		len = AgentUtils.bytesToInt(bs);
		AgentConfig.logger.debug(f9.a_2.a("", "") + len);

		if (len == 0) {
			AgentConfig.logger.warn(f9.a_2.a("", ""));
			return AgentUtils.intToBytes(CODE_EMPTY, 2);
		}
		// A non-zero length must cover at least the flag byte and the two code bytes.
		if (len < 3) {
			throw new IOException("invalid packet length: " + len);
		}
		bs = new byte[len];
		dis.readFully(bs);

		// 读取包头的标志位
		PacketFlags flags = PacketFlags.fromByte(bs[0]);
		// 获取 code
		byte[] code = new byte[] { bs[1], bs[2] };

		// 读取包头的占用字节
		len = len - 2 - 1;
		byte[] data = new byte[len];
		// 读取正文
		System.arraycopy(bs, 3, data, 0, len);
		if (flags.getEncryptFlag() == 1) {
			data = CryptoUtil.decrypt(data);
			// A decrypted body that is exactly the two-byte ACK code is returned at once, without
			// gunzip and without the code prefix.
			if (data.length == 2 && AgentUtils.bytesToInt(data) == CODE_ACK) {
				return data;
			}
		}
		if (flags.getCompressFlag() == 1) {
			data = CryptoUtil.gunzip(data);
		}
		// 拼装新的
		byte[] tempByte = new byte[2 + data.length];
		tempByte[0] = code[0];
		tempByte[1] = code[1];
		System.arraycopy(data, 0, tempByte, 2, data.length);

		return tempByte;
	}

	/**
	 * 连接socket
	 */
	private final static Socket connect() throws Exception {
		if ((socket == null) || (socket.isClosed())) {
			synchronized (SocketClient.class) {
				// Checked again inside the lock so two threads that both saw a closed socket open
				// only one new one.
				if ((socket == null) || socket.isClosed()) {
					socket = null;
					socket = new Socket(host, PORT);
				}
			}
		}
		return socket;
	}

	/**
	 * 压缩+加密
	 */
	private static byte[] compressAndEncrypt(final byte[] data) {
		byte[] newData = data;
		if (newData != null && newData.length > 0) {
			try {
				AgentConfig.logger.debug(f9.a_2.a("", "") + newData.length);
				newData = CryptoUtil.gzip(newData);
				AgentConfig.logger.debug(f9.a_2.a("", "") + newData.length);
				// Gzip runs before encryption; if encryption throws, the gzipped bytes are
				// returned unencrypted.
				newData = CryptoUtil.encrypt(newData);
			} catch (Throwable t) {
				AgentConfig.logger.error(f9.a_2.a("", "") + t.toString());
			}
		}
		return newData;
	}

	public static void setHost(String host) {
		SocketClient.host = host;
	}

	/**
	 * 加密字符串
	 */
	private static byte[] encodeString(String con) {
		byte[] data;
		boolean isContainEmpty = TextUtils.isEmpty(con);
		// Null or empty text becomes an empty array and is left unencrypted; otherwise the
		// platform default charset bytes are encrypted, and stay plain if encryption throws.
		if (isContainEmpty) {
			data = new byte[0];
		} else {
			data = con.getBytes();
		}
		if (!isContainEmpty) {
			try {
				// 加密
				data = CryptoUtil.encrypt(data);
			} catch (Throwable t) {
				AgentConfig.logger.error(f9.a_2.a("", "") + t.toString());
			}
		}
		return data;
	}

	/**
	 * 发数据
	 */
	public static void send(final byte[] data) throws Exception {
		if (data == null) {
			return;
		}
		// A null array is ignored silently, but an empty one reaches sendBytes and throws there.
		sendBytes(data, 0, data.length);
	}

	private static void sendBytes(final byte[] bs, int offset, int length)
			throws Exception {
		if ((bs == null) || (socket == null)) {
			return;
		}
		try {
			// Urgent data probes the connection; if it fails, the old socket is closed and
			// applyTimeout opens a fresh one, which the field socket then refers to.
			socket.sendUrgentData(0xFF);
		} catch (Exception ex) {
			socket.close();
			applyTimeout();
		}

		// Checks only that length is positive and offset lies inside the array.
		if ((length <= 0) || (offset < 0)
				|| (offset >= bs.length)) {
			throw new IndexOutOfBoundsException(f9.a_2.a("", "") + offset);
		}

		DataOutputStream dos = new DataOutputStream(socket.getOutputStream());
		dos.write(bs, offset, length);
		dos.flush();
	}

	/**
	 * 去除前两个字节的头数据
	 */
	public static byte[] stripHeader(byte[] bs) {
		// The input must have at least two bytes, the code prefix.
		int len = bs.length - 2;
		byte[] tempByte = new byte[len];
		System.arraycopy(bs, 2, tempByte, 0, len);
		return tempByte;
	}

	/**
	 * 解析出json
	 */
	public static JSONObject parseJson(byte[] bs) {
		JSONObject json;
		try {
			// A reply with a bad charset or invalid JSON gives null rather than an exception.
			String str = new String(stripHeader(bs), f9.a_2.a("", ""));
			json = new JSONObject(str);
		} catch (UnsupportedEncodingException e) {
			json = null;
		} catch (JSONException e) {
			json = null;
		}
		return json;
	}

	private static String buildHostParam(String dp) {
		return dp + f9.a_2.a("", "")
				+ f9.a_2.a("", "") + f9.a_2.a("", "")
				+ InitUrlConnection.isMainProcess();
	}

	/**
	 * 组装数据包: 长度 + 版本 + 头数据 + 命令 + iv + collectorCode + dataHeader + 加密内容
	 */
	public static byte[] packMessage(final byte[] data, final int cmd, String dataHeader, final String collectorCode, String ts) {
		// Null is returned when the collector code or version string is empty or data is null, and
		// send then drops it.
		if (TextUtils.isEmpty(collectorCode) || TextUtils.isEmpty(ts) || (data == null)) {
			AgentConfig.logger.debug(f9.a_2.a("", ""));
			return null;
		}

		AgentConfig.logger.debug(f9.a_2.a("", "") + cmd + f9.a_2.a("", "") + dataHeader
				+ f9.a_2.a("", "") + collectorCode
				+ f9.a_2.a("", "") + ts);

		byte[] encryptedContent = compressAndEncrypt(data);
		byte[] dataHeaderBytes = encodeString(dataHeader);
		byte[] collectorCodeBytes = encryptHex(collectorCode);
		byte[] ivPrecede;
		if (TextUtils.isEmpty(CryptoUtil.getIv())) {
			// Without an IV, eight zero bytes take its place so the packet layout keeps the same
			// size.
			ivPrecede = new byte[8];
		} else {
			ivPrecede = AgentUtils.hexToBytes(CryptoUtil.getIv());
		}
		AgentConfig.logger.debug(f9.a_2.a("", "") + CryptoUtil.getIv());
		// 创建命令
		byte[] command = AgentUtils.intToBytes(cmd, 1);
		AgentConfig.logger.debug(f9.a_2.a("", "") + (int) command[0]
				+ f9.a_2.a("", "") + cmd);

		byte[] tempHeader = new PacketHeader((byte) 1, (byte) 1,
				(byte) 0, encryptedContent.length, dataHeaderBytes.length, collectorCodeBytes.length)
				.toBytes();

		byte[] tsByte = AgentUtils.stringToBytes(ts, 4);
		AgentConfig.logger.debug(f9.a_2.a("", "") + (int) tsByte[0] + (int) tsByte[1] + (int) tsByte[2]
				+ (int) tsByte[3]);

		// The four bytes taken from ts serve as the version field.
		byte[] versionBytes = tsByte;
		// 命令占1个字节
		final int length = versionBytes.length + tempHeader.length + 1 + ivPrecede.length
				+ collectorCodeBytes.length + dataHeaderBytes.length + encryptedContent.length;
		byte[] bodyLenBytes = AgentUtils.intToBytes(length, 4);
		AgentConfig.logger.debug(f9.a_2.a("", "") + (int) bodyLenBytes[0] + (int) bodyLenBytes[1] + (int) bodyLenBytes[2]
				+ (int) bodyLenBytes[3]);

		byte[] tempData = new byte[bodyLenBytes.length + length];
		AgentConfig.logger.debug(f9.a_2.a("", "") + length + f9.a_2.a("", "") + bodyLenBytes.length);

		int start = 0;
		// copy长度
		start = copyInto(bodyLenBytes, tempData, start);
		// copy版本
		start = copyInto(versionBytes, tempData, start);
		// 复制头数据
		start = copyInto(tempHeader, tempData, start);
		// copy命令
		start = copyInto(command, tempData, start);
		// copy ivPrecede
		start = copyInto(ivPrecede, tempData, start);
		// copy collectorCodeBytes
		start = copyInto(collectorCodeBytes, tempData, start);

		// copy dataHeader
		start = copyInto(dataHeaderBytes, tempData, start);

		// 拷贝加密内容
		System.arraycopy(encryptedContent, 0, tempData, start, encryptedContent.length);
		return tempData;
	}

	/**
	 * 对数据加密
	 */
	private static byte[] encryptHex(String str) {
		byte[] data = AgentUtils.hexToBytes(str);
		try {
			// If encryption throws, the returned bytes are the plain hex-decoded code.
			data = CryptoUtil.encrypt(data);
			AgentConfig.logger.debug(f9.a_2.a("", "") + AgentUtils.bytesToHex(CryptoUtil.decrypt(data))
					+ f9.a_2.a("", "") + data.length);
		} catch (Throwable t) {
		}
		return data;
	}

	/**
	 * 返回code
	 */
	public static int readCode(byte[] bs) {
		// Two 0xFF bytes map to -1 instead of being decoded as a number.
		if ((bs[0] == -1) && (bs[1] == -1)) {
			return -1;
		}

		byte[] data = new byte[]{bs[0], bs[1]};
		return AgentUtils.bytesToInt(data);
	}

	/**
	 * 拷贝
	 */
	private static int copyInto(byte[] source, byte[] dest, int offset) {
		if (source.length > dest.length) {
			// Returns 0, not a new offset, when the source is longer than the whole destination.
			return 0;
		}

		final int n = source.length;
		for (int i = 0; i < n; i++) {
			dest[i + offset] = source[i];
		}
		return n + offset;
	}

	public static byte[] sendRequest(byte[] data, int cmd, String dp, String secondDp) {
		byte[] response;

		if (!TextUtils.isEmpty(dp)&&!TextUtils.isEmpty(secondDp)) {
			// When both parts are given, secondDp is placed in front of dp.
			dp = secondDp + dp;
		}

		dp = buildHostParam(dp);
		byte[] body = packMessage(data, cmd, dp, AgentConfig.getInstance().getCollectorCode(), NBSAgent.getSocketDataVersion());
		try {
			applyTimeout();
			// 发送数据给服务器
			send(body);
			// 接受服务器反馈信息
			response = receive();
		} catch (Exception ex) {
			// Any failure while connecting, sending or receiving becomes a two-byte CODE_ERROR
			// reply, so callers never see an exception.
			response = AgentUtils.intToBytes(CODE_ERROR, 2);
		}

		return response;
	}
}
