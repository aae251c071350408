/*
 * Describes one page by its name, referrer, type, URL, optional index and an extra field, plus a
 * random uuid that identifies it. The uuid is the key PageCache.getSlowPageName looks up.
 * asJsonObject writes the fields under fixed keys and leaves out the index when it is empty. The
 * copy constructor carries over the uuid, so copies share the original's identity.
 */
package com.networkbench.agent.impl.data.pages;

import app.text2.StringHelper;
import com.networkbench.agent.impl.harvest.type.HarvestableObject;
import com.networkbench.agent.impl.util.StringUtils;
import com.networkbench.com.google.gson.JsonObject;

import java.util.UUID;

public class PageRecord extends HarvestableObject {

    public String pageName;

    public String referrer;

    public String pageType;

    public String pageUrl;

    public String pageIndex;

    public String extra;

    private String uuid;

    public PageRecord(String pageName, String pageType, String pageUrl, int pageIndex) {
        this.pageName = pageName;
        this.pageType = pageType;
        this.pageUrl = pageUrl;
        // -1 marks "no index" and becomes an empty string, which asJsonObject then omits.
        this.pageIndex = pageIndex == -1 ? "" : String.valueOf(pageIndex);
        // Every record made through this constructor gets a distinct uuid; copies made through the
        // other constructor reuse the source's.
        this.uuid = UUID.randomUUID().toString();
        this.referrer = "";
    }

    public String getUuid() {
        return uuid;
    }

    @Override
    public JsonObject asJsonObject() {
        JsonObject result = new JsonObject();
        result.addProperty(StringHelper.combine("", ""), pageName);
        result.addProperty(StringHelper.combine("", ""), referrer);
        result.addProperty(StringHelper.combine("", ""), pageType);
        result.addProperty(StringHelper.combine("", ""), pageUrl);
        // The index key is written only when the index is non-empty, so records built with -1 have
        // no index entry.
        if (!StringUtils.isEmpty(pageIndex)) {
            result.addProperty(StringHelper.combine("", ""), pageIndex);
        }
        return result;
    }


    public String getReferrer() {
        return referrer;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setReferrer(String referrer) {
        this.referrer = referrer;
    }


    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }


    /**
     * With a null source every field, the uuid included, stays null; unlike the other constructor,
     * the referrer is not set to an empty string.
     */
    public PageRecord(PageRecord pd) {
        if (pd != null) {
            this.pageName = pd.pageName;
            this.referrer = pd.referrer;
            this.pageType = pd.pageType;
            this.pageUrl = pd.pageUrl;
            this.pageIndex = pd.pageIndex;
            this.extra = pd.extra;
            this.uuid = pd.uuid;
        }
    }
}
