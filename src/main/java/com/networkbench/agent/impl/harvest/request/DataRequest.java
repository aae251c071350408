/*
 * Request to a fixed path whose URL comes from a constant suffix; reply handling is inherited from
 * SimpleParseRequest.
 */
package com.networkbench.agent.impl.harvest.request;

import app.text2.StringHelper;

public class DataRequest extends SimpleParseRequest
{
    public DataRequest(final String s, final boolean b) {
        super(s, b);
        this.setPath(StringHelper.combine("", ""));
    }

    @Override
    public String getUrl() {
        return this.buildUrl(StringHelper.combine("", ""));
    }
}
