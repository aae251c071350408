/*
 * Builds an ordered list of label and value rows that describe one record for display, using data
 * from OrderManager and NativeBridge. The constructor reads two flags from OrderManager and then
 * calls loadConfig. loadConfig loads the rate into amount and, unless noCache is set, fills
 * primaryRecord, items and mode from a JSON object. buildSummary then adds rows in a fixed order.
 * When cacheEnabled is set it first calls loadEntries, which parses a JSON array into entries and
 * derives detailTable from it. Labels come from string resources through QuiteRepresent, and
 * values pass through formatResource, orEmpty and formatValue.
 */
package app.summary;

import android.text.TextUtils;

import bean.up.grass.imply.CampaignDistribute;
import bridge.NativeBridge;
import com.base.common.GTConfig;
import expand.market.abuse.owner.QuiteRepresent;
import famous.coverage.secretary.instance.FrustrationScholarship;
import hyh.ph.bn.R;
import app.json.JsonUtils;
import app.log2.LogUtil;
import number.NumberUtils;
import app.order.OrderManager;
import org.json.JSONArray;
import org.json.JSONObject;
import pi.BasePresenter;
import app.text2.StringHelper;
import util.time.DateFormatHelper;

public class RecordSummary extends BasePresenter {
    /**
     * Identifier passed to OrderManager.getById and to both NativeBridge lookups in loadConfig and
     * loadEntries.
     */
    public int recordId;
    /**
     * Selects which rows buildSummary emits: 2 swaps one row for two, 6 drops a detail row and the
     * second amount row, 4 and 5 add a date row, and 3 forces noCache in loadConfig.
     */
    public int pageType;
    public CampaignDistribute primaryRecord;
    public FrustrationScholarship entries;
    public JSONArray items;
    /**
     * Multiplier used by formatValue when scaling. loadConfig sets it to 0.0 when the rate record
     * is absent, so every scaled value then comes out as zero.
     */
    public double amount = 0.0D;
    /**
     * Set only by loadConfig. When true, loadEntries skips the native lookup, and if entries is
     * empty it leaves detailTable with no default values.
     */
    public boolean noCache = false;
    /**
     * Read once in the constructor. In buildSummary it decides whether the amount rows come from
     * detailTable through loadEntries or straight from primaryRecord.
     */
    public boolean cacheEnabled = false;
    /**
     * Stays false until loadEntries finds more than one entry. It then selects the plural resource
     * formats in buildSummary and the aggregated texts in detailTable.
     */
    public boolean multiple = false;
    /**
     * When true, formatValue scales by amount, and buildSummary uses the heyanything or
     * unionsettlement formats without appending lastValue.
     */
    public boolean strictMode = false;
    /**
     * Refreshed at the start of every buildSummary call. When non-empty, it is appended after two
     * spaces to the amount texts.
     */
    public String lastValue = "";
    /**
     * Read from primaryRecord in loadConfig. A value of 1 makes both loadEntries and buildSummary
     * append a suffix to each amount value.
     */
    public int mode = 0;
    /**
     * Null until loadEntries runs and replaced on every run, so buildSummary reads it only after
     * calling loadEntries.
     */
    public CampaignDistribute detailTable;
    public String defaultText = StringHelper.combine("", "");

    /**
     * primaryRecord and entries must exist before loadConfig runs, because loadConfig clears and
     * fills primaryRecord in place and loadEntries later resets entries.
     */
    public RecordSummary(int recordId, int pageType) {
        this.recordId = recordId;
        this.pageType = pageType;
        this.primaryRecord = new CampaignDistribute();
        this.entries = new FrustrationScholarship();
        this.cacheEnabled = OrderManager.getInstance().isEnabled();
        this.strictMode = OrderManager.getInstance().isSpecial();
        this.loadConfig();
    }

    public String formatValue(boolean scaled, String value) {
        return !scaled ? NumberUtils.formatDecimal(NumberUtils.toDouble(value), 2) : NumberUtils.formatDecimal(NumberUtils.toDouble(value) * this.amount, 2);
    }

    /**
     * Returns a new list for each call. Each row is a CampaignDistribute that holds a resource
     * label under one key and a value under another. The rows come in this order: header,
     * pageType-specific rows, fixed detail rows, amount rows, period, items, info, an optional
     * date and the footer.
     */
    public FrustrationScholarship buildSummary() {
        FrustrationScholarship summary = new FrustrationScholarship();
        CampaignDistribute headerRow = new CampaignDistribute();
        headerRow.put(StringHelper.combine("", ""), QuiteRepresent.getAppString(R.string.everythingsearch));
        headerRow.put(StringHelper.combine("", ""), this.orEmpty(this.primaryRecord.getString(StringHelper.combine("", ""))));
        summary.addItem(headerRow);
        // Set here, before the amount rows below read it, so each call uses the current
        // primaryRecord value.
        this.lastValue = this.primaryRecord.getString(StringHelper.combine("", ""));
        CampaignDistribute row;
        // pageType 2 shows two primaryRecord fields in place of the single row that shows
        // lastValue.
        if (this.pageType == 2) {
            row = new CampaignDistribute();
            row.put(StringHelper.combine("", ""), QuiteRepresent.getAppString(R.string.guiltytoe));
            row.put(StringHelper.combine("", ""), this.orEmpty(this.primaryRecord.getString(StringHelper.combine("", ""))));
            summary.addItem(row);
            CampaignDistribute extraRow = new CampaignDistribute();
            extraRow.put(StringHelper.combine("", ""), QuiteRepresent.getAppString(R.string.nowheredark));
            extraRow.put(StringHelper.combine("", ""), this.orEmpty(this.primaryRecord.getString(StringHelper.combine("", ""))));
            summary.addItem(extraRow);
        } else {
            row = new CampaignDistribute();
            row.put(StringHelper.combine("", ""), QuiteRepresent.getAppString(R.string.classabsorb));
            row.put(StringHelper.combine("", ""), this.orEmpty(this.lastValue));
            summary.addItem(row);
        }

        row = new CampaignDistribute();
        row.put(StringHelper.combine("", ""), QuiteRepresent.getAppString(R.string.admireedition));
        row.put(StringHelper.combine("", ""), this.orEmpty(this.primaryRecord.getString(StringHelper.combine("", ""))));
        summary.addItem(row);
        row = new CampaignDistribute();
        row.put(StringHelper.combine("", ""), QuiteRepresent.getAppString(R.string.operatorwheel));
        this.orEmpty(this.primaryRecord.getString(StringHelper.combine("", "")));
        String placeholderText = QuiteRepresent.getAppString(R.string.unablescript);
        // This row's value is always the unablescript resource text, whatever the record holds.
        row.put(StringHelper.combine("", ""), placeholderText);
        summary.addItem(row);
        row = new CampaignDistribute();
        row.put(StringHelper.combine("", ""), QuiteRepresent.getAppString(R.string.craftessential));
        String rangeKey = StringHelper.combine("", "");
        String rangeSource = this.primaryRecord.getString(StringHelper.combine("", ""));
        int rangeFormat = R.string.passengertrace;
        // formatResource returns an empty string for null or empty input, so the length check
        // below treats a missing source field as no range.
        String rangeText = this.formatResource(rangeSource, rangeFormat);
        // The check uses rangeSource only. Otherwise the start and end fields are formatted
        // separately with passengertrace and joined with a separator.
        if (rangeText.length() < 1) {
            rangeText = "";
        } else {
            String rangeStart = this.formatResource(this.primaryRecord.getString(StringHelper.combine("", "")), rangeFormat);
            String rangeEnd = this.formatResource(this.primaryRecord.getString(StringHelper.combine("", "")), rangeFormat);
            rangeText = rangeStart + StringHelper.combine("", "") + rangeEnd;
        }

        row.put(rangeKey, rangeText);
        summary.addItem(row);
        CampaignDistribute detailRow;
        // pageType 6 omits this row. The second amount row is skipped under the same condition
        // further down.
        if (this.pageType != 6) {
            detailRow = new CampaignDistribute();
            detailRow.put(StringHelper.combine("", ""), QuiteRepresent.getAppString(R.string.butterfinish));
            detailRow.put(StringHelper.combine("", ""), this.orEmpty(this.primaryRecord.getString(StringHelper.combine("", ""))));
            summary.addItem(detailRow);
        }

        detailRow = new CampaignDistribute();
        detailRow.put(StringHelper.combine("", ""), QuiteRepresent.getAppString(R.string.bellbutter));
        detailRow.put(StringHelper.combine("", ""), this.formatResource(this.primaryRecord.getString(StringHelper.combine("", "")), R.string.passengertrace));
        summary.addItem(detailRow);
        String rowText;
        if (this.cacheEnabled) {
            // Must run before any detailTable read, because it replaces detailTable and sets
            // multiple, and both drive the format choice below.
            this.loadEntries();
            CampaignDistribute firstRow = new CampaignDistribute();
            firstRow.put(StringHelper.combine("", ""), QuiteRepresent.getAppString(R.string.associatemedication));
            String firstText = this.detailTable.getString(StringHelper.combine("", ""));
            rowText = this.detailTable.getString(StringHelper.combine("", ""));
            // Format precedence: strictMode first, then a non-empty lastValue, then the plain
            // format, and each picks its plural variant when multiple is set. With firstText
            // "10.00" and lastValue "X" and no strictMode, the call is formatResource("10.00  X",
            // zoneago).
            if (this.strictMode) {
                firstRow.put(StringHelper.combine("", ""), this.formatResource(firstText, this.multiple ? R.string.unionsettlement : R.string.heyanything));
            } else if (!TextUtils.isEmpty(this.lastValue)) {
                firstRow.put(StringHelper.combine("", ""), this.formatResource(firstText + "  " + this.lastValue, this.multiple ? R.string.sexualnice : R.string.zoneago));
            } else {
                firstRow.put(StringHelper.combine("", ""), this.formatResource(firstText, this.multiple ? R.string.nodviolate : R.string.saladanalyze));
            }

            // Two more detailTable fields are copied into the row under their own keys, in
            // addition to the label and formatted value.
            firstRow.put(StringHelper.combine("", ""), this.detailTable.getString(StringHelper.combine("", "")));
            firstRow.put(StringHelper.combine("", ""), this.detailTable.getString(StringHelper.combine("", "")));
            summary.addItem(firstRow);
            if (this.pageType != 6) {
                CampaignDistribute secondRow = new CampaignDistribute();
                secondRow.put(StringHelper.combine("", ""), QuiteRepresent.getAppString(R.string.theirquiet));
                if (this.strictMode) {
                    secondRow.put(StringHelper.combine("", ""), this.formatResource(rowText, this.multiple ? R.string.unionsettlement : R.string.heyanything));
                } else if (!TextUtils.isEmpty(this.lastValue)) {
                    secondRow.put(StringHelper.combine("", ""), this.formatResource(rowText + "  " + this.lastValue, this.multiple ? R.string.sexualnice : R.string.zoneago));
                } else {
                    secondRow.put(StringHelper.combine("", ""), this.formatResource(rowText, this.multiple ? R.string.nodviolate : R.string.saladanalyze));
                }

                secondRow.put(StringHelper.combine("", ""), this.detailTable.getString(StringHelper.combine("", "")));
                secondRow.put(StringHelper.combine("", ""), this.detailTable.getString(StringHelper.combine("", "")));
                summary.addItem(secondRow);
            }

            CampaignDistribute noteRow = new CampaignDistribute();
            noteRow.put(StringHelper.combine("", ""), QuiteRepresent.getAppString(R.string.appendcapacity));
            // When that detailTable field is non-empty, its value is stored again in detailTable
            // before the note row below reads and formats it.
            if (this.detailTable.getString(StringHelper.combine("", "")) != null && this.detailTable.getString(StringHelper.combine("", "")).length() > 0) {
                this.detailTable.put(StringHelper.combine("", ""), this.detailTable.getString(StringHelper.combine("", "")));
            }

            // formatResource yields an empty string for an empty field, but the suffix is appended
            // either way.
            noteRow.put(StringHelper.combine("", ""), this.formatResource(this.detailTable.getString(StringHelper.combine("", "")), R.string.legalbreast) + StringHelper.combine("", ""));
            summary.addItem(noteRow);
        } else {
            // Without the cache, both amount texts come straight from primaryRecord, and only the
            // singular formats are used because multiple is not consulted.
            rowText = this.primaryRecord.getString(StringHelper.combine("", ""));
            String secondText = this.primaryRecord.getString(StringHelper.combine("", ""));
            // Mode 1 appends a suffix to both texts before formatting, matching the mode handling
            // in loadEntries.
            if (this.mode == 1) {
                rowText = rowText + StringHelper.combine("", "");
                secondText = secondText + StringHelper.combine("", "");
            }

            CampaignDistribute firstRow = new CampaignDistribute();
            firstRow.put(StringHelper.combine("", ""), QuiteRepresent.getAppString(R.string.associatemedication));
            if (this.strictMode) {
                firstRow.put(StringHelper.combine("", ""), this.formatResource(rowText, R.string.heyanything));
            } else if (!TextUtils.isEmpty(this.lastValue)) {
                firstRow.put(StringHelper.combine("", ""), this.formatResource(rowText + "  " + this.lastValue, R.string.zoneago));
            } else {
                firstRow.put(StringHelper.combine("", ""), this.formatResource(rowText, R.string.saladanalyze));
            }

            summary.addItem(firstRow);
            if (this.pageType != 6) {
                CampaignDistribute secondRow = new CampaignDistribute();
                secondRow.put(StringHelper.combine("", ""), QuiteRepresent.getAppString(R.string.theirquiet));
                if (this.strictMode) {
                    secondRow.put(StringHelper.combine("", ""), this.formatResource(secondText, R.string.heyanything));
                } else if (!TextUtils.isEmpty(this.lastValue)) {
                    secondRow.put(StringHelper.combine("", ""), this.formatResource(secondText + "  " + this.lastValue, R.string.zoneago));
                } else {
                    secondRow.put(StringHelper.combine("", ""), this.formatResource(secondText, R.string.saladanalyze));
                }

                summary.addItem(secondRow);
            }

            CampaignDistribute noteRow = new CampaignDistribute();
            noteRow.put(StringHelper.combine("", ""), QuiteRepresent.getAppString(R.string.appendcapacity));
            if (this.primaryRecord.getString(StringHelper.combine("", "")) != null && this.primaryRecord.getString(StringHelper.combine("", "")).length() > 0) {
                this.primaryRecord.put(StringHelper.combine("", ""), this.primaryRecord.getString(StringHelper.combine("", "")));
            }

            noteRow.put(StringHelper.combine("", ""), this.formatResource(this.primaryRecord.getString(StringHelper.combine("", "")), R.string.legalbreast) + StringHelper.combine("", ""));
            summary.addItem(noteRow);
        }

        CampaignDistribute periodRow = new CampaignDistribute();
        periodRow.put(StringHelper.combine("", ""), QuiteRepresent.getAppString(R.string.liberalam));
        // If the first part is empty the whole value stays empty. Otherwise it becomes the first
        // part, a separator, the second part and a suffix.
        rowText = this.orEmpty(this.primaryRecord.getString(StringHelper.combine("", "")));
        if (rowText.length() > 0) {
            rowText = rowText + StringHelper.combine("", "") + this.orEmpty(this.primaryRecord.getString(StringHelper.combine("", ""))) + StringHelper.combine("", "");
        }

        periodRow.put(StringHelper.combine("", ""), rowText);
        summary.addItem(periodRow);
        CampaignDistribute itemsRow = new CampaignDistribute();
        // The label resource takes the timezone id from DateFormatHelper as its format argument.
        // The value is the newline-joined item list from joinItems.
        itemsRow.put(StringHelper.combine("", ""), QuiteRepresent.getAppString(R.string.intensecopy, DateFormatHelper.getInstance().getTimeZoneId()));
        itemsRow.put(StringHelper.combine("", ""), this.joinItems(this.items));
        summary.addItem(itemsRow);
        CampaignDistribute infoRow = new CampaignDistribute();
        infoRow.put(StringHelper.combine("", ""), QuiteRepresent.getAppString(R.string.diversitywe));
        infoRow.put(StringHelper.combine("", ""), this.formatResource(this.primaryRecord.getString(StringHelper.combine("", "")), R.string.pointpoetry));
        summary.addItem(infoRow);
        int type = this.pageType;
        // Only pageTypes 4 and 5 get this row. A non-empty raw value is parsed with
        // NumberUtils.toLong and formatted as year and month, and an empty one gives an empty
        // value.
        if (type == 4 || type == 5) {
            CampaignDistribute dateRow = new CampaignDistribute();
            dateRow.put(StringHelper.combine("", ""), QuiteRepresent.getAppString(R.string.easecharge));
            if (!TextUtils.isEmpty(this.primaryRecord.getString(StringHelper.combine("", "")))) {
                String rawDate = this.primaryRecord.getString(StringHelper.combine("", ""));
                dateRow.put(StringHelper.combine("", ""), this.orEmpty(DateFormatHelper.getInstance().formatYearMonth(NumberUtils.toLong(rawDate))));
            } else {
                dateRow.put(StringHelper.combine("", ""), "");
            }

            summary.addItem(dateRow);
        }

        CampaignDistribute footerRow = new CampaignDistribute();
        // The footer row has a label only and no value entry.
        footerRow.put(StringHelper.combine("", ""), QuiteRepresent.getAppString(R.string.easyapartment));
        summary.addItem(footerRow);
        return summary;
    }

    /**
     * Returns the resource formatted with value as its single argument, or an empty string for
     * null or empty input, so callers can treat an empty result as missing data.
     */
    public final String formatResource(String value, int resId) {
        if (value != null && value.length() >= 1) {
            return QuiteRepresent.getAppString(resId, value);
        } else {
            String empty = "";
            return empty;
        }
    }

    /**
     * Returns an empty string for a null or empty array, otherwise the non-empty item descriptions
     * joined by newlines. The first separator is skipped only at index 0, so descriptions "", "A",
     * "B" give "\nA\nB".
     */
    public final String joinItems(JSONArray array) {
        String joined = "";
        if (array != null && array.length() >= 1) {
            for(int index = 0; index < array.length(); ++index) {
                JSONObject item = array.optJSONObject(index);
                String description = this.describeItem(item);
                if (description.length() > 0) {
                    if (index == 0) {
                        joined = description;
                    } else {
                        joined = joined + "\n" + description;
                    }
                }
            }
        }

        return joined;
    }

    /**
     * Tests the object's JSON text for each marker substring in turn, and the first match picks
     * the label resource. The result is that label, a separator and one field read with optString,
     * which yields an empty string for a missing key. The last two branches share the same label
     * resource.
     */
    public final String describeItem(JSONObject item) {
        String value;
        String label;
        if (item.toString().contains(StringHelper.combine("", ""))) {
            label = QuiteRepresent.getAppString(R.string.directorcenter) + StringHelper.combine("", "");
            value = item.optString(StringHelper.combine("", ""));
            return label + value;
        } else if (item.toString().contains(StringHelper.combine("", ""))) {
            label = QuiteRepresent.getAppString(R.string.modecost) + StringHelper.combine("", "");
            value = item.optString(StringHelper.combine("", ""));
            return label + value;
        } else if (item.toString().contains(StringHelper.combine("", ""))) {
            label = QuiteRepresent.getAppString(R.string.thenimagine) + StringHelper.combine("", "");
            value = item.optString(StringHelper.combine("", ""));
            return label + value;
        } else if (item.toString().contains(StringHelper.combine("", ""))) {
            label = QuiteRepresent.getAppString(R.string.resolutionfellow) + StringHelper.combine("", "");
            value = item.optString(StringHelper.combine("", ""));
            return label + value;
        } else if (item.toString().contains(StringHelper.combine("", ""))) {
            label = QuiteRepresent.getAppString(R.string.lipnovel) + StringHelper.combine("", "");
            value = item.optString(StringHelper.combine("", ""));
            return label + value;
        } else if (item.toString().contains(StringHelper.combine("", ""))) {
            label = QuiteRepresent.getAppString(R.string.sentenceorganize) + StringHelper.combine("", "");
            value = item.optString(StringHelper.combine("", ""));
            return label + value;
        } else if (item.toString().contains(StringHelper.combine("", ""))) {
            label = QuiteRepresent.getAppString(R.string.taxpayerdaughter) + StringHelper.combine("", "");
            value = item.optString(StringHelper.combine("", ""));
            return label + value;
        } else {
            label = QuiteRepresent.getAppString(R.string.taxpayerdaughter) + StringHelper.combine("", "");
            value = item.optString(StringHelper.combine("", ""));
            return label + value;
        }
    }

    public final void loadEntries() {
        // With noCache set, no native lookup happens and entries keeps whatever it already holds.
        if (!this.noCache) {
            String json = NativeBridge.getInstance().getStringFor(this.recordId);
            LogUtil.error(StringHelper.combine("", "") + json);

            try {
                // Only text that JsonUtils accepts is parsed. A parse exception is caught, which
                // leaves entries unchanged.
                if (JsonUtils.isJsonWrapped(json)) {
                    JSONArray array = new JSONArray(json);
                    // Resetting before filling keeps repeated calls from accumulating rows from
                    // earlier parses.
                    this.entries.reset();
                    JsonUtils.addScholarshipStrings(this.entries, array);
                }
            } catch (Exception e) {
            }
        }

        // A fresh table on every call, so no values from an earlier run survive.
        this.detailTable = new CampaignDistribute();
        if (this.entries.getItemCount() > 0) {
            int count = this.entries.getItemCount();
            boolean isMultiple = false;
            // multiple is true only for two or more entries. With three entries it becomes true,
            // and with one entry it stays false.
            if (count > 1) {
                isMultiple = true;
            }

            this.multiple = isMultiple;
            // The three accumulators start from resource header texts, and each entry adds one
            // newline-separated line to each of them when multiple is true.
            String rangesText = QuiteRepresent.getAppString(R.string.ourpurpose);
            String firstValues = QuiteRepresent.getAppString(R.string.relatenative);
            String secondValues = QuiteRepresent.getAppString(R.string.relatenative);

            for(int index = 0; index < this.entries.getItemCount(); ++index) {
                CampaignDistribute entry = this.entries.getItem(index);
                // Only the first entry's two values are stored singly, scaled through formatValue
                // when strictMode is set. buildSummary reads these values for both the singular
                // and plural cases.
                if (index == 0) {
                    if (this.mode == 1) {
                        this.detailTable.put(StringHelper.combine("", ""), this.formatValue(this.strictMode, entry.getString(StringHelper.combine("", ""))) + StringHelper.combine("", ""));
                        this.detailTable.put(StringHelper.combine("", ""), this.formatValue(this.strictMode, entry.getString(StringHelper.combine("", ""))) + StringHelper.combine("", ""));
                    } else {
                        this.detailTable.put(StringHelper.combine("", ""), this.formatValue(this.strictMode, entry.getString(StringHelper.combine("", ""))));
                        this.detailTable.put(StringHelper.combine("", ""), this.formatValue(this.strictMode, entry.getString(StringHelper.combine("", ""))));
                    }
                }

                if (this.multiple) {
                    // The last entry gets a shorter line: the societymom text and one value.
                    // Earlier entries show a value, a separator, the societymom text and another
                    // value. With three entries this gives the header, two long lines and one
                    // short line.
                    if (index == this.entries.getItemCount() - 1) {
                        rangesText = rangesText + "\n" + QuiteRepresent.getAppString(R.string.societymom) + StringHelper.combine("", "") + entry.getString(StringHelper.combine("", ""));
                    } else {
                        rangesText = rangesText + "\n" + entry.getString(StringHelper.combine("", "")) + StringHelper.combine("", "") + QuiteRepresent.getAppString(R.string.societymom) + StringHelper.combine("", "") + entry.getString(StringHelper.combine("", ""));
                    }

                    if (this.mode == 1) {
                        firstValues = firstValues + "\n" + this.formatValue(this.strictMode, entry.getString(StringHelper.combine("", ""))) + StringHelper.combine("", "");
                        secondValues = secondValues + "\n" + this.formatValue(this.strictMode, entry.getString(StringHelper.combine("", ""))) + StringHelper.combine("", "");
                    } else {
                        firstValues = firstValues + "\n" + this.formatValue(this.strictMode, entry.getString(StringHelper.combine("", "")));
                        secondValues = secondValues + "\n" + this.formatValue(this.strictMode, entry.getString(StringHelper.combine("", "")));
                    }
                }

                // This put runs for every entry under the same key, so after the loop the field
                // holds the last entry's value.
                this.detailTable.put(StringHelper.combine("", ""), entry.getString(StringHelper.combine("", "")));
            }

            // The aggregated multi-line texts are stored only when there are several entries.
            if (this.multiple) {
                this.detailTable.put(StringHelper.combine("", ""), rangesText);
                this.detailTable.put(StringHelper.combine("", ""), firstValues);
                this.detailTable.put(StringHelper.combine("", ""), secondValues);
            }
        } else if (!this.noCache) {
            this.detailTable.put(StringHelper.combine("", ""), StringHelper.combine("", ""));
            this.detailTable.put(StringHelper.combine("", ""), StringHelper.combine("", ""));
            this.detailTable.put(StringHelper.combine("", ""), StringHelper.combine("", ""));
        }

    }

    public final void loadConfig() {
        // Record holding the rate that formatValue multiplies by
        CampaignDistribute rateRecord = OrderManager.getInstance().getById(3224113);
        if (rateRecord != null) {
            this.amount = NumberUtils.toDouble(rateRecord.getString(StringHelper.combine("", "")));
        } else {
            this.amount = 0.0D;
        }

        CampaignDistribute record = OrderManager.getInstance().getById(this.recordId);
        // The record null check comes before record.getInt, so a missing record sets noCache
        // without reading it. items becomes an empty array here, so joinItems then returns an
        // empty string.
        if (GTConfig.instance().getMode() == 0 || record == null || this.pageType == 3 || record.getInt(StringHelper.combine("", "")) == 3) {
            this.noCache = true;
            this.items = new JSONArray();
        } else {
            this.noCache = false;
            // The native lookup supplies JSON text for recordId. It is parsed only when JsonUtils
            // accepts it, and any exception is caught.
            String json = NativeBridge.getInstance().getName(this.recordId);
            LogUtil.error(StringHelper.combine("", "") + json);

            try {
                if (JsonUtils.isJsonWrapped(json)) {
                    JSONObject object = new JSONObject(json);
                    // Clearing first stops fields from an earlier config load from lingering in
                    // primaryRecord.
                    this.primaryRecord.clear();
                    JsonUtils.fillFromJsonFlat(this.primaryRecord, object);
                    // getJSONArray throws when the key is missing. The primaryRecord fields filled
                    // above then remain, while items and mode keep their previous values, and on
                    // the first load items stays null, which joinItems treats as empty.
                    this.items = object.getJSONArray(StringHelper.combine("", ""));
                    this.mode = this.primaryRecord.getInt(StringHelper.combine("", ""));
                }
            } catch (Exception e) {
            }
        }

    }

    /**
     * Maps null to an empty string, so buildSummary never puts null into a row value through this
     * helper.
     */
    public final String orEmpty(String value) {
        return value != null && value.length() >= 1 ? value : "";
    }
}
