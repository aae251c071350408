/*
 * Maps a request type to the BaseHarvestRequest subclass that handles it, each built with the same
 * host and secure flag. The content-type overload only chooses between the two data upload types
 * and then delegates to the type-based create.
 */
package com.networkbench.agent.impl.harvest.request;

import app.text2.StringHelper;

public class HarvestRequestFactory {
    public static boolean enabled = true;
    /**
     * Only CUSTOM maps to REPORT_DATA. Every other value, null included, maps to DATA, since null
     * == CUSTOM is false. So CUSTOM gives a ReportDataRequest and any other content type gives a
     * DataRequest.
     */
    public static BaseHarvestRequest create(RequestContentType contentType, String hostname, boolean secure) {
        return create(contentType == RequestContentType.CUSTOM ? HarvestRequestType.REPORT_DATA : HarvestRequestType.DATA, hostname, secure);
    }

    /**
     * A null type is rejected with IllegalArgumentException before the switch, where switching on
     * null would throw NullPointerException.
     */
    public static BaseHarvestRequest create(HarvestRequestType requestType, String hostname, boolean secure) {
        if (requestType == null) {
            throw new IllegalArgumentException(StringHelper.combine("", ""));
        }
        BaseHarvestRequest res = null;
        // There is no default branch, so an enum constant not listed here leaves res null, and
        // callers must check for it.
        switch (requestType) {
            case CONFIG:
                res = new ConfigRequest(hostname, secure);
                break;
            case CONFIG_V2:
                res = new ConfigRequest2(hostname, secure);
                break;
            case RESPONSE_BODY:
                res = new ResponseBodyRequest(hostname, secure);
                break;
            case VERSION_CHECK:
                res = new VersionCheckRequest(hostname, secure);
                break;
            case VERSION:
                res = new VersionRequest(hostname, secure);
                break;

            case HTTP_DATA:
                res = new HttpDataRequest(hostname, secure);
                break;

            case HTTP_DATA_RESULT:
                res = new HttpDataResultRequest(hostname, secure);
                break;

            case SIMPLE_PARSE:
                res = new SimpleParseRequest(hostname, secure);
                break;
            case FORMATTED:
                res = new FormattedRequest(hostname, secure);
                break;
            case FORMATTED_PARSE:
                res = new FormattedParseRequest(hostname, secure);
                break;

            case DATA:
                res = new DataRequest(hostname, secure);
                break;

            case EXTENSION_CONFIG:
                res = new ExtensionConfigRequest(hostname, secure);
                break;

            case TASK_CONFIG:
                res = new TaskConfigRequest(hostname, secure);
                break;

            case TASK_DATA:
                res = new TaskDataRequest(hostname, secure);
                break;

            case REPORT_DATA:
                res = new ReportDataRequest(hostname, secure);
                break;
            case MESSAGE:
                res = new MessageRequest(hostname, secure);
                break;
        }

        return res;
    }

}
