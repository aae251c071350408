package com.networkbench.agent.impl.harvest.request;

/**
 * The requests the agent makes to its collector.
 */
public enum HarvestRequestType {
    CONFIG,
    CONFIG_V2,
    RESPONSE_BODY,
    VERSION_CHECK,
    VERSION,
    HTTP_DATA,
    HTTP_DATA_RESULT,
    SIMPLE_PARSE,
    FORMATTED,
    FORMATTED_PARSE,
    DATA,
    EXTENSION_CONFIG,
    TASK_CONFIG,
    TASK_DATA,
    REPORT_DATA,
    MESSAGE;

    /** The upload kind of data kept in the store and sent later. */
    public static final UploadType STORE = UploadType.STORE;
}
