/*
 * A PageRecord whose name, type and URL come from fixed strings built with StringHelper.combine,
 * and whose page index is -1. The superclass turns that -1 into an empty index, so the record
 * serializes with no index key.
 */
package com.networkbench.agent.impl.data.pages;

import app.text2.StringHelper;

public class DefaultPageRecord extends PageRecord {

    private static final String DEFAULT_PAGE_NAME = StringHelper.combine("", "");
    private static final String DEFAULT_PAGE_TYPE = StringHelper.combine("", "");
    private static final String DEFAULT_PAGE_URL = StringHelper.combine("", "");
    private static final String DEFAULT_REFERRER = StringHelper.combine("", "");

    public DefaultPageRecord() {
        super(StringHelper.combine("", ""), StringHelper.combine("", ""),
                StringHelper.combine("", ""), -1);
        // This assignment must come after the super call, because the PageRecord constructor
        // always sets the referrer to an empty string.
        super.referrer = StringHelper.combine("", "");
    }

}
