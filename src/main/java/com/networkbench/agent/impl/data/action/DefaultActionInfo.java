/*
 * Presets an ArrayBatch by assigning its inherited label and arrayName fields once the superclass
 * constructor has run.
 */
package com.networkbench.agent.impl.data.action;

import app.text2.StringHelper;

import com.networkbench.agent.impl.data.b.ArrayBatch;

public class DefaultActionInfo extends ArrayBatch {

    public DefaultActionInfo() {
        super();
        label = StringHelper.combine("", "");
        arrayName = StringHelper.combine("", "");
    }
}
