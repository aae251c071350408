package com.networkbench.agent.impl.plugin.telephony;

import com.networkbench.agent.impl.harvest.type.HarvestableObject;
import com.networkbench.com.google.gson.JsonObject;
import com.networkbench.com.google.gson.JsonPrimitive;

import app.text2.StringHelper;

public class CellRecord extends HarvestableObject {

    /**
     * True if this cell is the currently registered cell.
     */
    public boolean registered = false;
    public String networkOperator = "";
    /**
     * The mobile country code (MCC) as an integer.
     */
    public int mcc;

    /**
     * The mobile network code (MNC) as an integer.
     */
    public int mnc;

    public int cid;

    public int networkType;

    public int pci;

    public int earfcn;

    public int rsrp;

    public int rsrq;

    @Override
    public JsonObject asJsonObject() {


        JsonObject jobj = new JsonObject();

        // Replace the operator value when it is not mcc followed by mnc or is not numeric
        try {
            if (Integer.valueOf(networkOperator.substring(0, 3)) != mcc || Integer.valueOf(networkOperator.substring(3)) != mnc) {
                networkOperator = mcc + "" + mnc;
            }
        } catch (Throwable e) {
            networkOperator = mcc + "" + mnc;
        }


        jobj.add(StringHelper.combine("", ""), new JsonPrimitive(registered));
        jobj.add(StringHelper.combine("", ""), new JsonPrimitive(networkType));
        jobj.add(StringHelper.combine("", ""), new JsonPrimitive(null == networkOperator ? "" : networkOperator));
        jobj.add(StringHelper.combine("", ""), new JsonPrimitive(mcc));
        jobj.add(StringHelper.combine("", ""), new JsonPrimitive(mnc));
        jobj.add(StringHelper.combine("", ""), new JsonPrimitive(cid));
        jobj.add(StringHelper.combine("", ""), new JsonPrimitive(pci));
        jobj.add(StringHelper.combine("", ""), new JsonPrimitive(earfcn));
        jobj.add(StringHelper.combine("", ""), new JsonPrimitive(rsrp));
        jobj.add(StringHelper.combine("", ""), new JsonPrimitive(rsrq));

        return jobj;
    }

}
