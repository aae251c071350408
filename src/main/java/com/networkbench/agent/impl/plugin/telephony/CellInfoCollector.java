/*
 * Gathers the device's visible cells from TelephonyManager, turns each matching CellInfo into a
 * CellRecord and orders the records by LTE signal power. collectCells and findFirstCell both start
 * with canCollect, which checks the static enabled switch, API level 17 and a permission, before
 * reading getAllCellInfo. toRecord then copies identity fields for each technology, parses RSRP
 * and RSRQ out of the signal strength's text form, and replaces unavailable values with 0. A
 * single lazily built instance holds the TelephonyManager and Context that every call uses.
 */
package com.networkbench.agent.impl.plugin.telephony;

import android.content.Context;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.networkbench.agent.impl.log.AgentLogger;
import com.networkbench.agent.impl.log.LoggerFactory;
import com.networkbench.agent.impl.util.NBSAndroidAgentImpl;
import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.agent.impl.util.ElapsedTimeUtil;

import app.text2.StringHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class CellInfoCollector {
    private static final AgentLogger logger = LoggerFactory.getLogger();

    private static boolean enabled = true;

    /**
     * The holder class is loaded only on the first getInstance call, so the instance and its
     * TelephonyManager are created then, from whatever context AgentConfig holds at that moment.
     */
    public static class SingletonHolder {
        public static CellInfoCollector INSTANCE = new CellInfoCollector(AgentConfig.getInstance().getContext());

        private SingletonHolder() {
        }
    }

    public static CellInfoCollector getInstance() {
        return CellInfoCollector.SingletonHolder.INSTANCE;
    }

    /**
     * Checked at the start of every public collection call, so setEnabled(false) takes effect on
     * the next call; level 17 is where getAllCellInfo became available.
     */
    private boolean canCollect() {
        return enabled && isApiAtLeast(17) && NBSAndroidAgentImpl.hasPermission(context, StringHelper.combine("", ""));
    }

    private TelephonyManager telephonyManager;

    private Context context;

    private CellInfoCollector(Context context) {
        this.telephonyManager = (TelephonyManager) context.getSystemService(StringHelper.combine("", ""));
        this.context = context;
    }


    /**
     * Static, so it switches collection for the shared instance and every later call, not for one
     * collection only.
     */
    public static void setEnabled(boolean enabled) {
        CellInfoCollector.enabled = enabled;
    }

    /**
     * 判断当前设备SDK版本是否大于或等于指定的版本
     *
     * @param apiLevel Android SDK 版本
     * @return 如果当前设备SDK版本大于或等于指定的版本，返回 {@code true}；否则返回 {@code false}
     */
    private boolean isApiAtLeast(int apiLevel) {
        return android.os.Build.VERSION.SDK_INT >= apiLevel;
    }

    /**
     * A cell is kept only if its class simple name, such as "CellInfoLte", appears in types, and
     * max caps unregistered cells rather than the total. With max 2 and cells arriving as
     * unregistered A, registered B, unregistered C, unregistered D: A is added (0 < 0+2), B is
     * added as registered, C is added (2 < 1+2) and D is skipped (3 >= 3), giving three records.
     * The list is empty, not null, when collection is not allowed.
     */
    public List<CellRecord> collectCells(JSONArray types,int max) {
        List<CellRecord> records = new ArrayList<>();
        if (!canCollect()) {
            return records;
        }
        // Counts the registered cells seen so far, raising the room for unregistered cells by one
        // for each, so registered cells never use up the room that max gives.
        int registered = 0;
        List<CellInfo> raw = getAllCells();
        logger.info(StringHelper.combine("", "") + types +
                StringHelper.combine("", "") + max);
        for (CellInfo c : raw) {
            if (!matchesAnyType(c, types)) {
                logger.warning(StringHelper.combine("", "") + (null != c ? c.getClass().getSimpleName() : StringHelper.combine("", "")));
                continue;
            }
            if (c.isRegistered()) {
                registered++;
            }
            // Registered cells are always kept; others only while below the limit
            if (records.size() >= registered + max && !c.isRegistered()) {
                continue;
            }
            records.add(toRecord(c));
        }
        sortRecords(records);
        return records;
    }


    /**
     * Types are tried in list order, and all cells are scanned for each type, so the list sets the
     * priority: with ["CellInfoLte", "CellInfoGsm"], a registered LTE cell wins even if a
     * registered GSM cell comes earlier in the raw list. Returns null when collection is not
     * allowed, when no registered cell matches, or when any step throws.
     */
    public CellRecord findFirstCell(List<String> types) {
        try {
            if (canCollect()) {
                logger.info(StringHelper.combine("", ""));
                List<CellInfo> raw = getAllCells();
                if (null == raw) {
                    return null;
                }
                //先找registered的
                for (String s : types) {
                    for (CellInfo c : raw) {
                        if (isRegisteredOfType(c, s)) {
                            return toRecord(c);
                        }
                    }
                }
            }
        } catch (Throwable ex) {

        }
        return null;
    }

    private boolean isRegisteredOfType(CellInfo c, String type) {
        if (TextUtils.isEmpty(type)) {
            return false;
        }
        if (!c.isRegistered()) {
            return false;
        }
        return matchesType(c, type);
    }

    /**
     * Matches on the exact simple class name, so a subclass of a CellInfo type does not match its
     * parent's name.
     */
    private boolean matchesType(CellInfo c, String type) {
        if (c == null) {
            return false;
        }
        if (!c.getClass().getSimpleName().equals(type)) {
            return false;
        }
        return true;
    }

    /**
     * Each entry is turned into text with String.valueOf, so a non-string entry is compared by its
     * text form. An empty array matches nothing, so every cell is dropped.
     */
    private boolean matchesAnyType(CellInfo c, JSONArray types) {
        if (types.length() <= 0 || c == null) {
            return false;
        }
        for (int i = 0; i < types.length(); i++) {
            String t = String.valueOf(types.opt(i));
            if (c.getClass().getSimpleName().equals(t)) {
                return true;
            }
        }
        return false;
    }

    private List<CellInfo> getAllCells() {
        List<CellInfo> raw = telephonyManager.getAllCellInfo();
        return raw;
    }


    /**
     * 信号计算规则
     **/
    public void sortRecords(List<CellRecord> records) {
        if (records.size() <= 0) {
            return;
        }
        Collections.sort(records, new Comparator() {

            // Sorts in place by rsrp. Tracing compare(-110, -85): the values differ, both are
            // non-zero and -110 <= -85, so 1 is returned and -85 sorts ahead. If either value is
            // 0, as when no RSRP was parsed, the result is -1 whatever the order of the arguments.
            public int compareRecords(CellRecord b1, CellRecord b2) {
                int rsrp1 = b1.rsrp;
                int rsrp2 = b2.rsrp;
                if (rsrp1 == rsrp2) {
                    return 0;
                }
                if (rsrp1 != 0 && rsrp2 != 0 && rsrp1 <= rsrp2) {
                    return 1;
                }
                return -1;
            }

            @Override
            public int compare(Object lhs, Object rhs) {
                return compareRecords((CellRecord) lhs, (CellRecord) rhs);
            }
        });
    }

    /**
     * Operator and network type are read from the device, not from the cell, so every record of
     * one call gets the same values. Only one instanceof branch can match a given cell, and CDMA
     * cells leave the identity fields at 0.
     */
    private CellRecord toRecord(CellInfo c) {
        CellRecord record = new CellRecord();
        record.registered = c.isRegistered();
        record.networkOperator = telephonyManager.getNetworkOperator();
        record.networkType = ElapsedTimeUtil.getNetworkType(context);
        if (c instanceof CellInfoLte) {
            fillLte(record, (CellInfoLte) c);
        }
        if (c instanceof CellInfoGsm) {
            fillGsm(record, (CellInfoGsm) c);
        }
        if (c instanceof CellInfoCdma) {
            fillCdma(record, (CellInfoCdma) c);
        }
        // WCDMA identity is read only from API 18, so on level 17 such cells keep mcc, mnc and cid
        // at 0.
        if (isApiAtLeast(18) && c instanceof CellInfoWcdma) {
            fillWcdma(record, (CellInfoWcdma) c);
        }
        normalizeRecord(record);
        return record;
    }

    /**
     * Must run after the fill methods because it rewrites the values they set. Unregistered
     * records lose the device operator here.
     */
    private void normalizeRecord(CellRecord record) {
        if (!record.registered) {
            record.networkOperator = "";
        }
        record.mcc = normalizeValue(record.mcc);
        record.mnc = normalizeValue(record.mnc);
        record.cid = normalizeValue(record.cid);
        record.pci = normalizeValue(record.pci);
        record.earfcn = normalizeValue(record.earfcn);
        record.rsrp = normalizeValue(record.rsrp);
        record.rsrq = normalizeValue(record.rsrq);

    }


    /**
     * EARFCN is read only from Android N (API 24) and stays 0 on older releases. RSRP and RSRQ are
     * not read through getters; they are parsed from the text form of the signal strength and stay
     * 0 when their key is absent.
     */
    public void fillLte(CellRecord record, CellInfoLte cellInfo) {
        record.mcc = cellInfo.getCellIdentity().getMcc();
        record.mnc = cellInfo.getCellIdentity().getMnc();
        record.cid = cellInfo.getCellIdentity().getCi();
        record.pci = cellInfo.getCellIdentity().getPci();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            record.earfcn = cellInfo.getCellIdentity().getEarfcn();
        }
        String signal = cellInfo.getCellSignalStrength().toString();
        Map<String, Integer> signalMapping = parseSignalStrength(signal);
        record.rsrp = getSignalValue(signalMapping, StringHelper.combine("", ""));
        record.rsrq = getSignalValue(signalMapping, StringHelper.combine("", ""));
    }

    private void fillGsm(CellRecord record, CellInfoGsm cellInfo) {
        record.mcc = cellInfo.getCellIdentity().getMcc();
        record.mnc = cellInfo.getCellIdentity().getMnc();
        record.cid = cellInfo.getCellIdentity().getCid();
    }

    private void fillCdma(CellRecord record, CellInfoCdma cellInfo) {
    }

    private void fillWcdma(CellRecord record, CellInfoWcdma cellInfo) {
        record.mcc = cellInfo.getCellIdentity().getMcc();
        record.mnc = cellInfo.getCellIdentity().getMnc();
        record.cid = cellInfo.getCellIdentity().getCid();
    }

    /**
     * A missing key gives 0, which sortRecords handles as an absent reading.
     */
    private int getSignalValue(Map<String, Integer> signalMapping, String key) {
        if (!signalMapping.containsKey(key)) {
            return 0;
        }
        return signalMapping.get(key);
    }

    /**
     * Splits the text on single spaces and keeps only the tokens that contain the separator; a
     * token that splits into other than two parts is logged and skipped. A value that fails
     * Integer.parseInt throws out of the loop, so later tokens are lost and the map holds only the
     * pairs parsed before it.
     */
    private Map<String, Integer> parseSignalStrength(String input) {
        Map<String, Integer> resultMap = new HashMap<>();

        try {
            String[] keyValuePairs = input.split(" ");
            for (String pair : keyValuePairs) {
                if (pair.contains(StringHelper.combine("", ""))) {
                    String[] keyValue = pair.split(StringHelper.combine("", ""));
                    if (keyValue.length != 2) {
                        logger.error(StringHelper.combine("", "") + pair);
                        continue;
                    }
                    String key = keyValue[0];
                    int value = Integer.parseInt(keyValue[1]);
                    resultMap.put(key, value);
                }
            }
        } catch (Throwable ex) {
            logger.error(StringHelper.combine("", "") + ex.getMessage());
        }
        return resultMap;
    }

    /**
     * Integer.MAX_VALUE is what the Android cell getters return for an unavailable value. Mapping
     * it to 0 gives a single missing value, so an LTE cell with no known PCI gets pci 0.
     */
    private int normalizeValue(int value) {
        return Integer.MAX_VALUE == value ? 0 : value;
    }

}
