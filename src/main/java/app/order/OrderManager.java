/*
 * Keeps one shared in-memory store of CampaignDistribute records in distributes, keyed by the
 * decimal text of an int field, plus order, seller, local and temp FrustrationScholarship lists
 * filled from JSON text, where single additions go to the front. The load, add and remove methods
 * also rebuild the derived id sets commonIds and recordIds and the per-id counts. The collect,
 * merge and filter methods join those sets with outside selections into selectedIds and return
 * null when the joined set equals the last one. Query methods filter, group and sort records using
 * their fields, an optional configured text, the current menu and the subgroup id lists stored by
 * loadSub. displayIds holds the shown ids, and refreshSelection marks every record against it on a
 * pool thread. Use getInstance for access, and call it again after clearAll, which drops the
 * instance and nulls most collections.
 */
package app.order;

import android.text.TextUtils;
import android.util.LongSparseArray;

import bridge.NativeBridge;
import app.collection.SelectedItems;
import app.config.ConfigReader;
import app.filter.dates.DateUtils;
import app.json.JsonUtils;
import app.log2.LogUtil;
import app.home.menu.MenuDispatcher;
import number.NumberUtils;
import app.text2.StringHelper;
import text.StringUtils;
import thread.ThreadPool;
import trade.order.ui.ModifyOrderFragment;

import bean.up.grass.imply.CampaignDistribute;

import com.base.common.GTConfig;

import expand.market.abuse.owner.QuiteRepresent;

import famous.coverage.secretary.instance.FrustrationScholarship;

import hyh.ph.bn.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import run.would.situation.real.ChangeLoadService;

/**
 * All state is per instance except the title strings written by loadLabels, which are static and
 * so outlive clearAll.
 */
public class OrderManager {
    /**
     * Volatile so the unlocked first check in getInstance reads the published reference; clearAll
     * sets it back to null.
     */
    public static volatile OrderManager instance;

    /**
     * Boolean flags by string key, written by putFlag and read by isFlagged, which treats a
     * missing key as false.
     */
    public ConcurrentHashMap<String, Boolean> map;
    public String logTag = StringHelper.combine("", "");

    /**
     * Account record filled by loadProfile; isSpecial reads it, and through isSpecial it decides
     * whether collectIds, collectIdsWith and filterIds add their fixed id.
     */
    public CampaignDistribute profile;
    /**
     * Master record map keyed by decimal text, e.g. "42" for 42, as written by loadFromJson and
     * upsert; getById and setFlag build keys with "" + id, so lookups must use that exact form.
     */
    public ConcurrentHashMap<String, CampaignDistribute> distributes;
    /**
     * Order entries with the newest first once addOrder has run; commonIds and counts are derived
     * from it and are kept in step by loadOrders, addOrder and removeCompleted.
     */
    public FrustrationScholarship  orderList;
    /**
     * Pending entries from loadPending and addPending; recordIds is derived from it by those
     * methods and removeByType.
     */
    public FrustrationScholarship  sellerList;
    public FrustrationScholarship  localList;
    public FrustrationScholarship tempList;
    public boolean enabled = false;
    /**
     * Memo for getCachedResult: once it holds any item it is returned as is, and nothing in this
     * class empties it.
     */
    public FrustrationScholarship resultList = new FrustrationScholarship();
    /**
     * Memo for getCachedNames; elements are decimal strings even though it is returned as
     * ArrayList<String> from a raw list.
     */
    public ArrayList cachedIds = new ArrayList();

    /**
     * The first call builds the object and its collections under the class lock; later calls only
     * read the volatile field, and after clearAll the next call builds a fresh object.
     */
    public static OrderManager getInstance() {
        if (instance == null) {
            synchronized (OrderManager.class) {
                if (instance == null) {
                    instance = new OrderManager();
                    instance.initCollections();
                }
            }
        }
        return instance;
    }


    /**
     * Returns "" for a null record; otherwise the locale setting picks which of two string fields
     * is returned.
     */
    public String getName(CampaignDistribute distribute) {
        if (distribute == null) return "";
        String language = GTConfig.instance().getLocaleSetting();
        
        if (language.equals(StringHelper.combine("", "")))
        {
           return distribute.getString(StringHelper.combine("",""));
        }
        else
        {
            return distribute.getString(StringHelper.combine("",""));
        }
    }


    /**
     * Unlike upsert this never inserts: only a record already in distributes is refreshed by
     * applyFields, and an unknown key or null JSON gives null.
     */
    public CampaignDistribute updateDistribute(int key, JSONObject jsonObject) {
        if (jsonObject == null) return null;
        CampaignDistribute distribute = null;
        if (distributes.containsKey("" + key)) {
            distribute = distributes.get("" + key);
            applyFields(distribute, jsonObject);
        }
        return distribute;
    }



    public ArrayList<String> getCachedNames() {
        try {
            // Built once; while the list holds anything, later calls return it unchanged even if
            // distributes or the menu have changed since.
            if (cachedIds.size() > 0) {
                return cachedIds;
            }
            // The outer loop over menu items fixes the output order, so ids follow the menu; if
            // two menu items carry the same value, a matching id is added twice.
            FrustrationScholarship scholarship = MenuDispatcher.loadMenuForMode();
            ConfigReader localstorage = new ConfigReader();
            // A non-empty optional text keeps only records whose string field occurs inside that
            // text (String.contains), so "ab" passes against "xaby"; an empty text keeps every
            // matching record.
            String list = localstorage.getOptionalText();
            for (int g = 0; g < scholarship.getItemCount(); g++) {
                Set<String> distributeIds = distributes.keySet();
                for (String key : distributeIds) {
                    CampaignDistribute distribute = distributes.get(key);
                    if (distribute == null) {
                        continue;
                    }
                    // The record's int field must be non-zero and its decimal text must equal the
                    // menu item's string, so 42 matches "42" but not "042".
                    if (distribute.getInt(StringHelper.combine("","")) != 0
                            && (distribute.getInt(StringHelper.combine("",""))+"").equals(scholarship.getItem(g).getString(StringHelper.combine("","")))) {
                        if(!list.isEmpty()) {
                            if(list.contains(distribute.getString(StringHelper.combine("",""))))
                                cachedIds.add(distribute.getInt(StringHelper.combine("",""))+"");
                        }else{
                            cachedIds.add(distribute.getInt(StringHelper.combine("",""))+"");
                        }

                    }
                }
            }
        } catch (Exception ex) {

        }
        // An exception part way through is swallowed, and whatever was added so far stays cached
        // for later calls.
        return cachedIds;
    }


    /**
     * Joins the ids held by SelectedItems with selectedIds and publishes the union when it differs
     * from the last published set.
     */
    public ArrayList<Integer> mergeSelectedIds() {
        try {
            LogUtil.error(StringHelper.combine("","")+SelectedItems.getInstance().selectedIntIds.size());
            HashSet<Integer> itemData = new HashSet<>();
            itemData.addAll(SelectedItems.getInstance().selectedIntIds);
            itemData.addAll(selectedIds);
            ArrayList<Integer> listData = new ArrayList<>();
            listData.addAll(itemData);
            // The union always contains all of selectedIds, so contain1 is always true here and
            // null means SelectedItems added no id that was not already selected.
            boolean contain1 = listData.containsAll(selectedIds);
            boolean contain2 = selectedIds.containsAll(listData);
            if (contain1 && contain2) {
                LogUtil.error(StringHelper.combine("",""));
                return null;
            }
            // selectedIds is replaced only on change, so it always holds the last list handed to a
            // caller.
            selectedIds.clear();
            selectedIds.addAll(listData);
            return listData;
        } catch (Exception ex) {
            return null;
        }
    }
    
   /**
    * Builds the wanted id set from tempVector, commonIds and recordIds, plus the SelectedItems ids
    * while ChangeLoadService.running is set; unlike mergeSelectedIds this can also shrink
    * selectedIds.
    */
   public ArrayList<Integer> collectIds(List tempVector) {
        try {
            HashSet<Integer> itemData = new HashSet<>();
            itemData.addAll(tempVector);
            itemData.addAll(commonIds);
            itemData.addAll(recordIds);

            if (ChangeLoadService.running) {
                itemData.addAll(SelectedItems.getInstance().selectedIntIds);
            }
            // The fixed id 3224113 is added only when isSpecial holds, so the same inputs give
            // different sets for different profiles.
            if (isSpecial()) itemData.add(3224113);
            ArrayList<Integer> listData = new ArrayList<>();
            listData.addAll(itemData);
            // containsAll in both directions compares the lists as sets, so [2,1] against
            // selectedIds [1,2] counts as unchanged and gives null; the list order comes from
            // HashSet iteration, not from the inputs.
            boolean contain1 = listData.containsAll(selectedIds);
            boolean contain2 = selectedIds.containsAll(listData);
            if (contain1 && contain2) {
                LogUtil.error(StringHelper.combine("",""));
                return null;
            }
            selectedIds.clear();
            selectedIds.addAll(listData);
            return listData;
        } catch (Exception ex) {
            // An exception also yields null, the same value that means unchanged, so callers
            // cannot tell the two apart.
            return null;
        }
    }


    /**
     * Same matching as getCachedNames but collects the records themselves into resultList, which
     * then serves every later call.
     */
    public FrustrationScholarship getCachedResult() {
        try {
            if (resultList.getItemCount() > 0){
                return resultList;
            }
            FrustrationScholarship scholarship = MenuDispatcher.loadMenuForMode();
            ConfigReader localstorage = new ConfigReader();
            String list = localstorage.getOptionalText();
            for (int g = 0; g < scholarship.getItemCount(); g++) {

                Set<String> distributeIds = distributes.keySet();
                for (String key : distributeIds) {
                    CampaignDistribute distribute = distributes.get(key);
                    if (distribute == null) {
                        continue;
                    }
                    if (distribute.getInt(StringHelper.combine("","")) != 0
                            && (distribute.getInt(StringHelper.combine("",""))+"").equals(scholarship.getItem(g).getString(StringHelper.combine("","")))) {
                        if(!list.isEmpty()) {
                            if(list.contains(distribute.getString(StringHelper.combine("",""))))
                                resultList.addItem(distribute);
                        }else{
                            resultList.addItem(distribute);
                        }
                    }
                }
            }
        } catch (Exception ex) {

        }
        return resultList;
    }

    /**
     * Same as collectIds with a single extra id instead of a list; passing 0 adds no extra id.
     */
    public  ArrayList<Integer> collectIdsWith(int ids) {
        try {
            HashSet<Integer> itemData = new HashSet<>();
            if(ids != 0) itemData.add(ids);
            itemData.addAll(commonIds);
            itemData.addAll(recordIds);
            if (ChangeLoadService.running) itemData.addAll(SelectedItems.getInstance().selectedIntIds);
            if (isSpecial()) itemData.add(3224113);
            ArrayList<Integer>  list = new ArrayList<>();
            list.addAll(itemData);
            boolean contain = list.containsAll(selectedIds) && selectedIds.containsAll(list);
            if (contain) {
                LogUtil.error(StringHelper.combine("",""));
                return null;
            }

            selectedIds.clear();
            selectedIds.addAll(list);
            return list;
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Picks a base set by nameOrder, adds the same common, record, selection and fixed ids as
     * collectIds, and publishes the result only when it differs from selectedIds.
     */
    public ArrayList filterIds(String nameOrder) {
        try {
            LogUtil.errorTag(logTag,StringHelper.combine("","")+nameOrder);
            HashSet<Integer> itemData = new HashSet<>();

            // One fixed value takes displayIds as the base; any other nameOrder scans distributes
            // for records whose int field's decimal text equals nameOrder, or passes all when
            // nameOrder equals the second fixed value.
            if (nameOrder.equals(StringHelper.combine("",""))) {
                LogUtil.infoTag(logTag,StringHelper.combine("","")+displayIds.size());
                itemData.addAll(displayIds);
            }else {

                Set<String> distributeIds = distributes.keySet();
                for (String key : distributeIds) {
                    CampaignDistribute distribute = distributes.get(key);
                    if ( distribute == null) continue;
                    // Zero-valued fields are excluded, so a record whose field is 0 never enters
                    // the set even when nameOrder is "0".
                    if ((nameOrder.equals("" + distribute.getInt(StringHelper.combine("",""))) || nameOrder.equals(StringHelper.combine("",""))) && distribute.getInt(StringHelper.combine("",""))!=0) {
                        if(distribute.getInt(StringHelper.combine("",""))!=0)
                            itemData.add(distribute.getInt(StringHelper.combine("","")));
                    }
                }
            }

            itemData.addAll(commonIds);
            itemData.addAll(recordIds);
            if (ChangeLoadService.running) itemData.addAll(SelectedItems.getInstance().selectedIntIds);
            if (isSpecial()) itemData.add(3224113);
            ArrayList<Integer>  list = new ArrayList<>();
            list.addAll(itemData);
            boolean contain = list.containsAll(selectedIds) && selectedIds.containsAll(list);
            if (contain) {
                LogUtil.error(StringHelper.combine("",""));
                return null;
            }

            selectedIds.clear();
            selectedIds.addAll(list);
            return list;
        } catch (Exception ex) {
            return null;
        }
    }


    /**
     * The output follows mergedIds order, skips ids with no record, and repeats a record once for
     * each repeat of its id; a null argument throws from the ArrayList copy, which sits outside
     * the try.
     */
    public FrustrationScholarship selectByIds(List<Integer> mergedIds) {
        FrustrationScholarship scholarship = new FrustrationScholarship();
        List<Integer> idSorted = new ArrayList<>(mergedIds);
        try {

            for (int a = 0; a < idSorted.size(); a++) {
                String key = idSorted.get(a).toString();
                CampaignDistribute distribute = distributes.get(key);
                if (distribute != null) {
                    scholarship.addItem(distribute);
                }
            }
        } catch (Exception ex) {

        }
        return scholarship;
    }

    /**
     * A new map on every call; ConcurrentHashMap iteration has no fixed order, so tab order has to
     * come from the keys rather than from iterating.
     */
    public ConcurrentHashMap<String, String> getFirstTabLabels() {
        ConcurrentHashMap<String, String> tabs = new ConcurrentHashMap<>();
        tabs.put(StringHelper.combine("",""), QuiteRepresent.getAppString(R.string.atmosphereexpress));
        tabs.put(StringHelper.combine("",""), QuiteRepresent.getAppString(R.string.downcat));
        tabs.put(StringHelper.combine("",""), QuiteRepresent.getAppString(R.string.artisticport));
        tabs.put(StringHelper.combine("",""), QuiteRepresent.getAppString(R.string.sincepose));
        tabs.put(StringHelper.combine("",""), QuiteRepresent.getAppString(R.string.actelite));
        return tabs;
    }

    /**
     * Built the same way as getFirstTabLabels, with its own labels; the actelite string appears in
     * both maps.
     */
    public ConcurrentHashMap<String, String> getSecondTabLabels() {
        ConcurrentHashMap<String, String> tabs = new ConcurrentHashMap<>();
        tabs.put(StringHelper.combine("",""), QuiteRepresent.getAppString(R.string.messagelink));
        tabs.put(StringHelper.combine("",""), QuiteRepresent.getAppString(R.string.secretaryofficial));
        tabs.put(StringHelper.combine("",""), QuiteRepresent.getAppString(R.string.groupsuggest));
        tabs.put(StringHelper.combine("",""), QuiteRepresent.getAppString(R.string.jewsome));
        tabs.put(StringHelper.combine("",""), QuiteRepresent.getAppString(R.string.actelite));
        return tabs;
    }

    /**
     * The first test is case-sensitive; the second upper-cases a field before the contains check,
     * so an upper-case term such as "AB" also finds a field holding "ab".
     */
    public FrustrationScholarship searchByName(String nameSearch) {
        FrustrationScholarship scholarship = new FrustrationScholarship();
        Set<String> distributeIds = distributes.keySet();
        for (String key : distributeIds) {
            CampaignDistribute distribute = distributes.get(key);

            if (distribute.getString(StringHelper.combine("","")).contains(nameSearch) ||
                    distribute.getString(StringHelper.combine("","")).toUpperCase().contains(nameSearch)) {
                scholarship.addItem(distribute);
            }
        }
        return scholarship;
    }


    /**
     * Keeps, in displayIds order, every record that exists and has a non-zero int field, and drops
     * every other id from displayIds, so afterwards the list matches what was returned.
     */
    public FrustrationScholarship pruneHeld() {
        FrustrationScholarship scholarship = new FrustrationScholarship();
        // The loop walks this snapshot, so removing from displayIds inside it does not change
        // which ids are visited.
        List<Integer> idSorted = new ArrayList<>(displayIds);
        try {

            int nCount = idSorted.size();
            for (int a = 0; a < nCount; a++) {
                String key = idSorted.get(a).toString();
                CampaignDistribute distribute = distributes.get(key);
                if (distribute != null && distribute.getInt(StringHelper.combine("",""))!=0) {
                    distribute.getString(StringHelper.combine("",""));
                    scholarship.addItem(distribute);
                }else{
                    // remove by value, earlier removals shift the indexes
                    displayIds.remove(idSorted.get(a));
                }
            }
        } catch (Exception ex) {

        }
        return scholarship;
    }

    /**
     * Returns null for null input; otherwise it sorts the items of a new object filled by
     * mergeFrom and returns that object.
     */
    public FrustrationScholarship sortByField(final FrustrationScholarship scholarshipData, final int sortMode) {
        if (scholarshipData == null) return null;
        FrustrationScholarship sortedScholarship = new FrustrationScholarship();
        sortedScholarship.mergeFrom(scholarshipData);
        try {
            int count_records = sortedScholarship.getItemCount();
            if (count_records > 0) {
                Collections.sort(sortedScholarship.getItems(), new Comparator<CampaignDistribute>() {
                    @Override
                    public int compare(CampaignDistribute g, CampaignDistribute s) {
                        if (g == null || s == null) {
                            return 0;
                        }

                        // sortMode 2 puts the larger int value first and any other mode puts the
                        // smaller first; on a tie the nested test decides, and 0 comes back only
                        // when that ties too.
                        if (sortMode == 2) {
                            if (g.getInt(StringHelper.combine("","")) > s.getInt(StringHelper.combine("","")))
                                return -1;
                            if (g.getInt(StringHelper.combine("","")) == s.getInt(StringHelper.combine("","")))
                                if (s.getInt(StringHelper.combine("","")) > g.getInt(StringHelper.combine("","")))
                                    return 1;
                                else if (s.getInt(StringHelper.combine("","")) == g.getInt(StringHelper.combine("","")))
                                    return 0;
                                else
                                    return -1;

                            return 1;
                        } else {
                            if (g.getInt(StringHelper.combine("","")) > s.getInt(StringHelper.combine("","")))
                                return 1;
                            if (g.getInt(StringHelper.combine("","")) == s.getInt(StringHelper.combine("","")))
                                if (s.getInt(StringHelper.combine("","")) > g.getInt(StringHelper.combine("","")))
                                    return -1;
                                else if (s.getInt(StringHelper.combine("","")) == g.getInt(StringHelper.combine("","")))
                                    return 0;
                                else
                                    return 1;

                            return -1;
                        }
                    }
                });
            }
        } catch (Exception ex) {

        }
        return sortedScholarship;
    }


    /**
     * Sorts the given object's items in place and returns the same object; null or empty input
     * comes back untouched.
     */
    public FrustrationScholarship sortWithMode(FrustrationScholarship scholarship, final int sortMode) {
        if (scholarship == null || scholarship.getItemCount() <= 0) return scholarship;
        LogUtil.error(StringHelper.combine("","")+sortMode);
        try {
            // Mode 0 moves records whose int field is 1 ahead of the rest; Collections.sort is
            // stable, so within each group the earlier order is kept.
            if (sortMode == 0){
                Collections.sort(scholarship.getItems(), new Comparator<CampaignDistribute>() {
                    @Override
                    public int compare(CampaignDistribute g, CampaignDistribute s) {
                        if (g == null || s == null) {
                            return 0;
                        }
                        
                        int x = 0, y = 0;
                        x = g.getInt(StringHelper.combine("","")) == 1 ? 0 : 1;
                        y = s.getInt(StringHelper.combine("","")) == 1 ? 0 : 1;

                        if (x != 0 && y == 0) {
                            return 1;
                        } else if (x != 0 && y != 0) {
                            return 0;
                        } else if (x == 0 && y == 0) {
                            return 0;
                        } else
                            return -1;
                    }
                });

                return scholarship;
            }

            Collections.sort(scholarship.getItems(), new Comparator<CampaignDistribute>() {
                @Override
                public int compare(CampaignDistribute g, CampaignDistribute s) {
                    if (g == null || s == null) {
                        return 0;
                    }


                    // Mode 3 ranks by the ratio (first − second) / third of three float fields,
                    // highest first; values 12, 10 and 4 give 0.5, which sorts ahead of a record
                    // whose ratio is 0.25.
                    if(sortMode == 3){
                        float saygodness = NumberUtils.parseFloat(g.getString(StringHelper.combine("","")));
                        float canehappiness = NumberUtils.parseFloat(g.getString(StringHelper.combine("","")));

                        float sgg = saygodness - canehappiness;
                        float sgl = sgg / NumberUtils.parseFloat(g.getString(StringHelper.combine("","")));

                        float sfg = NumberUtils.parseFloat(s.getString(StringHelper.combine("","")));
                        float sfl = NumberUtils.parseFloat(s.getString(StringHelper.combine("","")));
                        
                        float sgs = sfg - sfl;
                        
                        float finalNum = sgs / NumberUtils.parseFloat(s.getString(StringHelper.combine("","")));
                        
                        if(sgl > finalNum){
                            return -1;
                        }else if(sgl == finalNum){
                            return 0;
                        }else {
                            return 1;
                        }
                    }else {
                        // Modes 1 and 2 compare one float field ascending or descending, so mode 1
                        // turns 3.5, 1.2, 2 into 1.2, 2, 3.5; any other mode returns 0 for every
                        // pair and the stable sort leaves the order as it was.
                        if (NumberUtils.parseFloat(g.getString(StringHelper.combine("","")))
                                > NumberUtils.parseFloat(s.getString(StringHelper.combine("","")))) {
                            if (sortMode == 1) {
                                return 1;
                            } else if (sortMode == 2) {
                                return -1;
                            } else {
                                return 0;
                            }
                        } else if (NumberUtils.parseFloat(g.getString(StringHelper.combine("","")))
                                == NumberUtils.parseFloat(s.getString(StringHelper.combine("","")))) {
                            return 0;
                        } else {
                            if (sortMode == 1) {
                                return -1;
                            } else if (sortMode == 2) {
                                return 1;
                            } else {
                                return 0;
                            }
                        }
                    }
                }
            });
        } catch (Exception ex) {
            // A comparator failure is only printed; the list may be partly reordered, and the same
            // object is still returned.
            ex.printStackTrace();
        }
        return scholarship;
    }


    /**
     * Returns a new object with every type-1 record first and all others after it, each group in
     * input order, with nulls dropped; types 2, 1, 3, 1 come out as 1, 1, 2, 3.
     */
    public FrustrationScholarship splitByType(FrustrationScholarship scholarshipData) {
        FrustrationScholarship groups = new FrustrationScholarship();
        try {
            FrustrationScholarship group1 = new FrustrationScholarship();
            FrustrationScholarship group2 = new FrustrationScholarship();
            for (int g = 0; g < scholarshipData.getItemCount(); g++) {
                CampaignDistribute distribute = scholarshipData.getItem(g);
                if (distribute != null) {
                    if(distribute.getInt(StringHelper.combine("",""))==1)
                        group1.addItem(distribute);
                    else
                        group2.addItem(distribute);
                }
            }
            groups.mergeFrom(group1);
            groups.mergeFrom(group2);

        } catch (Exception ex) {

        }
        return groups;
    }

    /**
     * Filters by GTConfig's filterType into a new object, then orders the copy, so the argument's
     * own list is never sorted here.
     */
    public FrustrationScholarship filterByConfig(FrustrationScholarship scholarshipData, final int sortMode) {
        FrustrationScholarship newSchDataObj = new FrustrationScholarship();
        if (GTConfig.instance().filterType == -1) {// -1表示全部
            newSchDataObj.mergeFrom(scholarshipData);
        } else {
            for (int g = 0; g < scholarshipData.getItemCount(); g++) {
                CampaignDistribute distribute = scholarshipData.getItem(g);
                if (distribute != null) {
                    // Only records whose int field equals the configured filterType are kept.
                    if (distribute.getInt(StringHelper.combine("",""))== GTConfig.instance().filterType)
                        newSchDataObj.addItem(distribute);
                }
            }
        }

        // Mode 0 applies the same type-1-first ordering as mode 0 of sortWithMode; any other mode
        // is passed on to sortWithMode with the filtered copy.
        if (sortMode == 0) {
            try {
                Collections.sort(newSchDataObj.getItems(), new Comparator<CampaignDistribute>() {
                    @Override
                    public int compare(CampaignDistribute g, CampaignDistribute s) {

                        if (g == null || s == null) {
                            return 0;
                        }
                        int x = 0, y = 0;
                        x = g.getInt(StringHelper.combine("","")) == 1 ? 0 : 1;
                        y = s.getInt(StringHelper.combine("","")) == 1 ? 0 : 1;

                        if (x != 0 && y == 0) {
                            return 1;
                        } else if (x != 0 && y != 0) {
                            return 0;
                        } else if (x == 0 && y == 0) {
                            return 0;
                        } else
                            return -1;
                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return newSchDataObj;
        }

        return sortWithMode(newSchDataObj, sortMode);
    }


    /**
     * Returns the first record whose string field equals paramString, or null; "first" follows
     * ConcurrentHashMap iteration, which is not insertion order.
     */
    public CampaignDistribute findFirstByValue(String paramString) {
        FrustrationScholarship scholarship = new FrustrationScholarship();
        Set<String> distributeIds = distributes.keySet();
        for (String key : distributeIds) {
            CampaignDistribute distribute = distributes.get(key);

            if (distribute == null) {
                continue;
            }
            String localval = distribute.getString(StringHelper.combine("",""));
            if (localval.equals(paramString)) {
                return distribute;
            }
        }
        return null;
    }

    /**
     * Same scan as findFirstByValue against a string field; when several records match, which one
     * is returned depends on map iteration order.
     */
    public CampaignDistribute findFirstByCode(String localStorageVal) {
        Set<String> distributeIds = distributes.keySet();
        for (String key : distributeIds) {
            CampaignDistribute distribute = distributes.get(key);
            if (distribute == null) {
                continue;
            }
            String localval = distribute.getString(StringHelper.combine("",""));
            if (localval.equals(localStorageVal)) {
                return distribute;
            }
        }
        return null;
    }


    /**
     * One fixed key scans every record, filters it and sorts the result; any other key gathers
     * only the ids loadSub stored under it, through collectSub, in stored order and without
     * sorting.
     */
    public FrustrationScholarship loadFiltered(String key) {

        LogUtil.errorTag(logTag,StringHelper.combine("","")+key);
        FrustrationScholarship scholarship = new FrustrationScholarship();
        if (key.equals(StringHelper.combine("",""))) {
            Set<String> distributeIds = distributes.keySet();
            // A non-empty optional text keeps only records whose string field occurs inside it; an
            // empty text keeps every record that passes the key test.
            String list = new ConfigReader().getOptionalText();
            for (String mapKey : distributeIds) {
                CampaignDistribute distribute = distributes.get(mapKey);

                if ( distribute == null||distribute.getInt(StringHelper.combine("",""))==0) continue;
                if (key.equals("" + distribute.getInt(StringHelper.combine("",""))) || key.equals(StringHelper.combine("",""))) {
                    if(!list.isEmpty()) {
                        if(list.contains(distribute.getString(StringHelper.combine("",""))))
                            scholarship.addItem(distribute);
                    }else{
                        scholarship.addItem(distribute);
                    }
                }
            }
            try {
                Collections.sort(scholarship.getItems(), new Comparator<CampaignDistribute>() {
                    @Override
                    public int compare(CampaignDistribute g, CampaignDistribute s) {
                        if (g == null || s == null) {
                            return 0;
                        }
                        // The arguments go in as (s, g), which yields the reverse of the order
                        // compareStrings(g, s) would give.
                        return StringUtils.compareStrings(s.getString(StringHelper.combine("","")), g.getString(StringHelper.combine("","")));
                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } else {
            collectSub(key, scholarship);
        }
        return scholarship;
    }

    /**
     * Like loadFiltered but keeps only records whose type field is 1; other keys go to
     * collectSubFiltered, which applies the same type test.
     */
    public FrustrationScholarship loadSorted(String key) {
        LogUtil.infoTag(logTag,StringHelper.combine("","")+key);

        final FrustrationScholarship scholarship = new FrustrationScholarship();
        if (key.equals(StringHelper.combine("",""))) {
            Set<String> distributeIds = distributes.keySet();
            String list = new ConfigReader().getOptionalText();
            for (String mapKey : distributeIds) {
                CampaignDistribute d = distributes.get(mapKey);
                if(d == null||d.getInt(StringHelper.combine("",""))==0)
                    continue;

                if (key.equals("" + d.getInt(StringHelper.combine("",""))) || key.equals(StringHelper.combine("",""))) {
                    int type = d.getInt(StringHelper.combine("",""));
                    LogUtil.infoTag(logTag,StringHelper.combine("","")+type);
                    if(type == 1){
                        if(!list.isEmpty()) {
                            if(list.contains(d.getString(StringHelper.combine("",""))))
                                scholarship.addItem(d);
                        }else{
                            scholarship.addItem(d);
                        }
                    }

                }
            }

            // Unlike loadFiltered this sort has no try around it, so a comparator failure reaches
            // the caller.
            Collections.sort(scholarship.getItems(), new Comparator<CampaignDistribute>() {
                @Override
                public int compare(CampaignDistribute g, CampaignDistribute s) {
                    if (g == null || s == null) {
                        return 0;
                    }
                    return StringUtils.compareStrings(s.getString(StringHelper.combine("","")), g.getString(StringHelper.combine("","")));
                }
            });

        }else{
            collectSubFiltered(key, scholarship);
        }
        return scholarship;
    }


    /**
     * Builds the key as "" + distributeId, so 42 looks up "42"; null when absent.
     */
    public CampaignDistribute getById(int distributeId) {
        if (distributes.containsKey("" + distributeId)) {
            return distributes.get("" + distributeId);
        }
        return null;
    }
    
    // The order of the given id as an OrderData (callers of the order screen read it so)
    public OrderData getOrder(int orderId) {
        // Null when getById finds no record; otherwise the record is handed to the OrderData
        // constructor.
        CampaignDistribute order = getById(orderId);
        return order == null ? null : new OrderData(order);
    }

    /**
     * findTask and findDetail pass the string straight to getByKey, so it must match the stored
     * text exactly ("42", not "042"); getDistribute and findProduct go through getById.
     */
    public CampaignDistribute findTask(String key) {
        return getByKey(key);
    }

    public CampaignDistribute getDistribute(int distributeId) {
        return getById(distributeId);
    }

    public CampaignDistribute findProduct(int productId) {
        return getById(productId);
    }

    public CampaignDistribute findDetail(String code) {
        return getByKey(code);
    }

    public CampaignDistribute getByKey(String distributeId) {
        if (distributes.containsKey(distributeId)) {
            return distributes.get(distributeId);
        }
        return null;
    }

    /**
     * Walks the menu for the first item whose loadFiltered list is non-empty and whose first
     * record has a non-zero id, and returns that id's record from distributes; any exception gives
     * null.
     */
    public CampaignDistribute findFirstAvailable() {

        CampaignDistribute a;
        
        try
        {
            String itemText = "";
            FrustrationScholarship menuData = MenuDispatcher.loadMenuForMode();
            
            if (menuData != null) {
                
                for (int nCnt = 0; nCnt < menuData.getItemCount(); nCnt++)
                {
                    a = menuData.getItem(nCnt);
                    if(a!=null) {
                        itemText = a.getString(StringHelper.combine("",""));
                        
                        // Items whose string is "14" are skipped, just as loadSub stores nothing
                        // for key 14.
                        if(!itemText.equals(String.valueOf(14)))
                        {
                            FrustrationScholarship scholarship = OrderManager.getInstance().loadFiltered(itemText);
                            if ( scholarship!=null &&scholarship.getItemCount() > 0) {
                                a = (CampaignDistribute) scholarship.getItems().get(0);
                                int id = a.getInt(StringHelper.combine("",""));
                                // A zero id moves on to the next menu item; a non-zero id returns
                                // getById's result, which can be null if that id is not in
                                // distributes.
                                if (id != 0) {
                                    a = OrderManager.getInstance().getById(id);
                                }else continue;
                                return a;
                            }
                        }
                    }
                }
            }   
        }catch (Exception ex)
            
        {
            
        }
        return null;
    }
    
    /**
     * Replaces all of distributes with records parsed from a JSON array, keyed by the decimal text
     * of an int field.
     */
    public void loadFromJson(String paramStr) {
        try {
            // The array is parsed before distributes.clear(), so text that is not a JSON array
            // leaves the map untouched; a failure on a later element leaves only the records put
            // so far.
            JSONArray jsonArray = new JSONArray(paramStr);
            distributes.clear();
            for (int g = 0; g < jsonArray.length(); g++) {
                JSONObject jsonObject = jsonArray.getJSONObject(g);
                CampaignDistribute distribute = new CampaignDistribute();
                JsonUtils.fillFromJsonFlat(distribute, jsonObject);
                // Records sharing a key replace earlier ones, so the last one in the array wins.
                distributes.put("" + distribute.getInt(StringHelper.combine("","")), distribute);
            }

        } catch (Exception ex) {

        }
    }


    /**
     * Synchronized with the other list writers; reset() runs before parsing, so on bad JSON the
     * list stays as reset() left it.
     */
    public synchronized void loadLocal(String json) {
        try {
            localList.reset();
            JSONArray jsonArray = new JSONArray(json);
            JsonUtils.addScholarshipStrings(localList, jsonArray);
        } catch (Exception ex) {
        }
    }

    public boolean isEnabled() {
        return enabled;
    }
    
    
    /**
     * Orders records by a string field ignoring case, so "apple" and "APPLE" tie on the first
     * test; a case-sensitive compareTo then breaks the tie.
     */
    public static Comparator<CampaignDistribute> nameComparator = new Comparator<CampaignDistribute>() {

        @Override
        public int compare(CampaignDistribute u1, CampaignDistribute u2) {
            int result = String.CASE_INSENSITIVE_ORDER.compare(u1.getString(StringHelper.combine("","")),
                    u2.getString(StringHelper.combine("","")));

            if(result == 0){
                result = u1.getString(StringHelper.combine("","")).compareTo(u2.getString(StringHelper.combine("","")));
            }
            return result;
        }
    };

    
    /**
     * Same pattern as loadLocal for tempList: reset() first, then the entries parsed from the
     * array.
     */
    public synchronized void replaceTemp(String json) {
        try {
            tempList.reset();
            JSONArray jsonArray = new JSONArray(json);
            JsonUtils.addScholarshipStrings(tempList, jsonArray);
        } catch (Exception ex) {
        }
    }


    /**
     * Called once from getInstance; it also gives objects to fields declared lower in the class
     * (selectedIds through indexMap), and those collections stay non-null until clearAll.
     */
    public final void initCollections() {

        map = new ConcurrentHashMap<>();
        profile = new CampaignDistribute();
        distributes = new ConcurrentHashMap<>();
        orderList = new FrustrationScholarship();
        sellerList = new FrustrationScholarship();
        localList = new FrustrationScholarship();
        tempList = new FrustrationScholarship();
        selectedIds = new CopyOnWriteArrayList();
        displayIds = new CopyOnWriteArrayList();
        counts = new ConcurrentHashMap<>();
        commonIds = new HashSet<Integer>();
        recordIds = new HashSet<Integer>();
        limitedIds = new ConcurrentHashMap<>();
        subIdsMap = new ConcurrentHashMap<>();
        indexMap = new LongSparseArray<>();

    }

    /**
     * Parses one record and puts it at the front of tempList; bad JSON gives null and leaves the
     * list as it was.
     */
    public synchronized CampaignDistribute addTemp(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);

            CampaignDistribute distribute = new CampaignDistribute();
            JsonUtils.fillFromJsonFlat(distribute, jsonObject);
            // insertItem(0, ...) when the list has items and addItem when it is empty, so the
            // newest record ends up first.
            if (tempList.getItemCount() > 0) {
                tempList.insertItem(0, distribute);
            } else {
                tempList.addItem(distribute);
            }
            return distribute;
        } catch (Exception ex) {
        }
        return null;
    }


    /**
     * Puts the given record at the front of localList by the same insert-or-add rule as addTemp;
     * no null check is made on the argument.
     */
    public synchronized void addLocal(CampaignDistribute distribute) {
        if (localList.getItemCount() > 0) {
            localList.insertItem(0, distribute);
        } else
            localList.addItem(distribute);
    }


    /**
     * Returns the orderList entries whose two int fields equal ids1 and ids2, and records their
     * ids in limitedIds for commitAndSum.
     */
    public FrustrationScholarship collectMatching(int ids1, int ids2)
    {
        FrustrationScholarship autoListObj = new FrustrationScholarship();
        try {
            for (CampaignDistribute g : orderList.getItems()) {
                int ids_1 = g.getInt(StringHelper.combine("",""));
                int ids_2 = g.getInt(StringHelper.combine("","")),
                        ids_3 = g.getInt(StringHelper.combine("",""));
                if (ids_2 == ids1 && ids_3 == ids2) {
                    autoListObj.addItem(g);
                    // limitedIds gains a key only while it has fewer than ten; with nine stored,
                    // one new id makes ten and later new ids are not recorded, while re-putting an
                    // existing id adds nothing. It is not cleared here, so ids from earlier calls
                    // count toward the ten.
                    if (limitedIds != null && limitedIds.size() < 10) {
                        limitedIds.put("" + ids_1, ids_1);
                    }
                }
            }
        } catch (Exception ex) {

        }
        return autoListObj;
    }

    /**
     * Parses one pending record, puts it at the front of sellerList and adds its non-zero id to
     * recordIds; bad JSON changes nothing.
     */
    public synchronized void addPending(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            CampaignDistribute distribute = new CampaignDistribute();
            JsonUtils.fillFromJsonFlat(distribute, jsonObject);

            // Four int fields are carried over from the distributes record with the same key, so
            // values held there overwrite those parsed from json.
            CampaignDistribute original = distributes.get("" + distribute.getInt(StringHelper.combine("","")));
            if (original != null) {
                distribute.putInt(StringHelper.combine("",""), original.getInt(StringHelper.combine("","")));
                distribute.putInt(StringHelper.combine("",""), original.getInt(StringHelper.combine("","")));
                distribute.putInt(StringHelper.combine("",""), original.getInt(StringHelper.combine("","")));
                distribute.putInt(StringHelper.combine("",""), original.getInt(StringHelper.combine("","")));
            }

            if (sellerList.getItemCount() >0) {
                sellerList.insertItem(0,distribute);
            } else
                sellerList.addItem(distribute);

            if(distribute.getInt(StringHelper.combine("",""))!=0)
                recordIds.add(distribute.getInt(StringHelper.combine("","")));
        } catch (Exception ex) {

        }
    }


    /**
     * For orderList entries matching ids1 and ids2 whose id is in limitedIds, builds a weighted
     * average, stores the ids, the average and the total weight in the result's config, and zeroes
     * an int field on each entry used; returns null on any exception.
     */
    public FrustrationScholarship commitAndSum(int ids1, int ids2)
    {
        try {
            FrustrationScholarship avgDateObj = new FrustrationScholarship();
            JSONArray jsonArray = new JSONArray();

            int g = 0;
            float aggE = 0.0f, aggB = 0.0f;
            int PointCode = 0;
            for (CampaignDistribute s : orderList.getItems()) {
                g = s.getInt(StringHelper.combine("",""));

                int pGum = s.getInt(StringHelper.combine("",""));
                int aB = s.getInt(StringHelper.combine("",""));
                // PointCode is read from every entry, matching or not, so the decimal count used
                // for the average comes from the last entry in orderList.
                PointCode = s.getInt(StringHelper.combine("",""));

                if(pGum == ids1 && aB == ids2){
                    float protein = 0;
                    // Only ids that collectMatching recorded in limitedIds take part.
                    if(limitedIds!=null && limitedIds.containsKey("" + g)) {
                        String pEum = s.getString(StringHelper.combine("",""));
                        String pCan = s.getString(StringHelper.combine("",""));

                        protein = StringUtils.toFloat(pEum);

                        float gE = StringUtils.toFloat(pCan);

                        // Each entry adds value × weight to aggE and weight to aggB; entries
                        // (10.5, weight 2) and (11, weight 3) give aggE 54, aggB 5 and an average
                        // of 10.8.
                        aggE += (protein * gE);
                        aggB += gE;
                        // The write goes to the entry object taken from orderList, so the change
                        // is visible wherever that entry is held.
                        s.putInt(StringHelper.combine("",""), 0);
                        avgDateObj.addItem(s);
                        jsonArray.put(g);
                    }
                }
            }
            // With no entries taken aggB is 0, and float division then gives NaN (0/0) instead of
            // throwing, so a result is still returned.
            float avg = (aggE / aggB);
            
            avgDateObj.config.putString(StringHelper.combine("",""), jsonArray.toString());
            avgDateObj.config.putString(StringHelper.combine("",""), NumberUtils.formatDecimal(avg, PointCode));

            avgDateObj.config.putString(StringHelper.combine("",""), NumberUtils.formatDecimal(aggB, 2));

            return avgDateObj;

        } catch (Exception ex) {
        }
        return null;
    }


    /**
     * Parses one order, carries four int fields over from the matching distributes record, puts it
     * at the front of orderList and updates commonIds and counts.
     */
    public synchronized void addOrder(String json) {
        try {

            JSONObject jsonObject = new JSONObject(json);
            CampaignDistribute distribute = new CampaignDistribute();
            JsonUtils.fillFromJsonFlat(distribute, jsonObject);

            CampaignDistribute original = distributes.get("" + distribute.getInt(StringHelper.combine("","")));
            if (original != null) {
                distribute.putInt(StringHelper.combine("",""), original.getInt(StringHelper.combine("","")));
                distribute.putInt(StringHelper.combine("",""), original.getInt(StringHelper.combine("","")));
                distribute.putInt(StringHelper.combine("",""), original.getInt(StringHelper.combine("","")));
                distribute.putInt(StringHelper.combine("",""), original.getInt(StringHelper.combine("","")));
            }

            if (orderList.getItemCount() > 0) {
                orderList.insertItem(0, distribute);
            } else
                orderList.addItem(distribute);

            // commonIds gets the id when it is non-zero and, only then, a second int field when
            // that is non-zero too.
            int ids_ = distribute.getInt(StringHelper.combine("",""));
            if (ids_ != 0) {
                commonIds.add(ids_);
                if(distribute.getInt(StringHelper.combine("",""))!=0)
                    commonIds.add(distribute.getInt(StringHelper.combine("","")));
            }
            // counts is raised for every added order, including those whose id is 0, which are
            // tallied under "0".
            int count = counts.containsKey("" + ids_) ? counts.get("" + ids_) : 0;
            counts.put("" + ids_, count + 1);
        } catch (Exception ex) {

        }
    }


    /**
     * Sorts the given object in place so that records with both string fields empty come first;
     * TextUtils.isEmpty treats null as empty.
     */
    public FrustrationScholarship sortNonEmpty(FrustrationScholarship scholarshipData) {

        try {
            if (scholarshipData != null && scholarshipData.getItemCount() > 0) {
                Collections.sort(scholarshipData.getItems(), new Comparator<CampaignDistribute>() {
                    @Override
                    public int compare(CampaignDistribute g, CampaignDistribute s) {

                        if (g == null || s == null) {
                            return 0;
                        }
                        // x is 0 only when both of g's fields are empty; with the stable sort,
                        // empty, filled, empty becomes empty, empty, filled, with each group
                        // keeping its relative order.
                        int x = TextUtils.isEmpty(g.getString(StringHelper.combine("",""))) && TextUtils.isEmpty(g.getString(StringHelper.combine("","")))
                                ? 0 : 1;
                        int y = TextUtils.isEmpty(s.getString(StringHelper.combine("","")))
                                && TextUtils.isEmpty(s.getString(StringHelper.combine("","")))
                                ? 0 : 1;
                        if (x != 0 && y == 0) {
                            return 1;
                        } else if (x != 0 && y != 0) {
                            return 0;
                        } else if (x == 0 && y == 0) {
                            return 0;
                        } else
                            return -1;
                    }
                });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return scholarshipData;
    }


    /**
     * Rebuilds sellerList from a JSON array and recomputes recordIds from its non-zero ids.
     */
    public synchronized void loadPending(String jsonStr) {
        try {
            sellerList.reset();
            // recordIds is replaced before parsing, so bad JSON leaves it empty, with sellerList
            // as reset() left it.
            recordIds = new HashSet<>();
            JSONArray jsonArray = new JSONArray(jsonStr);
            JsonUtils.addScholarshipStrings(sellerList, jsonArray);

            for (int g = 0; g < sellerList.getItemCount(); g++) {
                CampaignDistribute distribute = sellerList.getItem(g);
                if(distribute!=null && distribute.getInt(StringHelper.combine("",""))!=0)
                    recordIds.add(distribute.getInt(StringHelper.combine("","")));
            }
        } catch (Exception ex) {

        }
    }
    
    /**
     * Removes every sellerList entry whose int field equals distributeId and rebuilds recordIds
     * from the remaining entries.
     */
    public synchronized void removeByType(int distributeId) {
        try {
            recordIds = new HashSet<>();
            // The loop walks the copy while removeItem changes the live sellerList, so removals do
            // not disturb the index g.
            FrustrationScholarship tempObj = sellerList.copy();
            for (int g = 0; g < tempObj.getItemCount(); g++) {
                CampaignDistribute distribute = tempObj.getItem(g);
                if (distribute == null) {
                    continue;
                }
                if (distribute.getInt(StringHelper.combine("",""))== distributeId)
                {
                    sellerList.removeItem(distribute);
                }else if(distribute.getInt(StringHelper.combine("",""))!=0)
                {
                    recordIds.add(distribute.getInt(StringHelper.combine("","")));
                }
            }

        } catch (Exception ex) {

        }
    }
    

    /**
     * Rebuilds orderList, counts and commonIds together from a JSON array, so the three agree
     * after a successful load.
     */
    public synchronized void loadOrders(String json) {

        try {
            orderList.reset();
            counts.clear();
            commonIds = new HashSet<>();
            JSONArray jsonArray = new JSONArray(json);
            JsonUtils.addScholarshipStrings(orderList, jsonArray);

            for (int g = 0; g < orderList.getItemCount(); g++) {
                CampaignDistribute distribute = orderList.getItem(g);
                int ids_ = distribute.getInt(StringHelper.combine("",""));
                distribute.getInt(StringHelper.combine("",""));
                if(ids_!=0){
                    commonIds.add(ids_);
                    if(distribute.getInt(StringHelper.combine("",""))!=0){
                        commonIds.add(distribute.getInt(StringHelper.combine("","")));
                    }
                }

                // Each entry raises the count for its id, so three entries with id 42 leave "42"
                // at 3.
                int count = counts.containsKey("" + ids_) ? counts.get("" + ids_) : 0;
                counts.put("" + ids_, count + 1);
            }
        } catch (Exception ex) {

        }
    }

    
    /**
     * Removes orderList entries whose int field equals ids, lowers their counts and rebuilds
     * commonIds from the entries that remain.
     */
    public synchronized void removeCompleted(int ids) {

        try {
            commonIds = new HashSet<>();

            // The loop walks the copy while removeItem changes the live list, so the index g stays
            // valid.
            FrustrationScholarship tempObj = orderList.copy();

            for (int g = 0; g < tempObj.getItemCount(); g++) {
                CampaignDistribute distribute = tempObj.getItem(g);
                int ids_ = distribute.getInt(StringHelper.combine("",""));
                if (distribute.getInt(StringHelper.combine("",""))== ids) {
                    // A removed entry goes into ModifyOrderFragment.distributeCache only when no
                    // value for ids is there yet, so an existing cache entry is kept.
                    if(!ModifyOrderFragment.distributeCache.containsKey(ids))
                        ModifyOrderFragment.distributeCache.put(ids,distribute);

                    orderList.removeItem(distribute);
                    int count = counts.containsKey("" + ids_) ?
                            counts.get("" + ids_) : 0;
                    // The count drops once per removed entry and never below 0, so 1 becomes 0 and
                    // 0 stays 0.
                    if(count>0) count -= 1;
                    counts.put("" + ids_, count);

                } else{
                    // Only surviving entries feed commonIds, by the same non-zero rules as
                    // loadOrders.
                    if(ids_!=0) {
                        commonIds.add(ids_);
                        if(distribute.getInt(StringHelper.combine("",""))!=0){
                            commonIds.add(distribute.getInt(StringHelper.combine("","")));
                        }
                    }
                }
            }
        } catch (Exception ex) {

        }
    }


    /**
     * Stores, under the decimal text of key, the int field of each object in a JSON array;
     * loadFiltered, loadSorted and collectSub read these lists.
     */
    public void loadSub(int key, String json) {

        // Key 14 is never stored.
        if (key == 14) {
            return;
        }
        if (JsonUtils.isJsonWrapped(json)) {
            try {
                JSONArray jsonArray = new JSONArray(json);
                // An empty array leaves the earlier list for this key in place; only a non-empty
                // array replaces it.
                if (jsonArray.length() > 0) {
                    List<Integer> idSorted = new ArrayList<>();
                    for (int g = 0; g < jsonArray.length(); g++) {
                        JSONObject jsonObject = jsonArray.optJSONObject(g);
                        if (jsonObject != null) {
                            // Elements that are not objects are skipped, but an object missing the
                            // key makes getInt throw and abandons the whole array, keeping the old
                            // list.
                            idSorted.add(jsonObject.getInt(StringHelper.combine("","")));
                        }
                    }
                    subIdsMap.put("" + key, idSorted);
                }
            } catch (Exception ex) {

            }
        }
    }


    /**
     * Clears the record's mark through setFlag, then removes the first displayIds element whose
     * text equals the record's id.
     */
    public void removeDistribute(CampaignDistribute distribute) {
        int founding = distribute.getInt(StringHelper.combine("",""));
        int nCount = 0;
        setFlag(0,founding);
        nCount = 0;
        for (nCount = 0; nCount < displayIds.size(); nCount++) {

            String id = displayIds.get(nCount).toString();
            String id_ = ""+distribute.getInt(StringHelper.combine("",""));

            if (id.equals(id_)) {
                break;
            }
        }
        // With no match nCount ends equal to size, and this check then skips the removal.
        if (nCount >= 0 && displayIds.size() > nCount) {
            displayIds.remove(nCount);
        }
    }
    
    /**
     * Sets the record's mark to 1 and puts its id at the front of displayIds only if it is not
     * already there, so repeated calls never duplicate it.
     */
    public void addToFront(CampaignDistribute distribute) {
        setFlag(1, distribute.getInt(StringHelper.combine("","")));
        if (!displayIds.contains(distribute.getInt(StringHelper.combine("","")))) {
            displayIds.add(0,distribute.getInt(StringHelper.combine("","")));
        }
        
    }
    
    /**
     * Drops the shared instance and empties and nulls its collections, then resets SelectedItems
     * and clears enabled.
     */
    public void clearAll() {
        LogUtil.infoTag(logTag,StringHelper.combine("",""));

        // With instance null, the next getInstance builds a new object; this one is left with most
        // fields null, so code still holding it must fetch getInstance again.
        if(instance!=null){
            instance = null;
        }
        if (map != null) {
            map.clear();
            map = null;
        }
        
        if (profile != null) {
            profile.clear();
            profile = null;

        }
        if (distributes != null) {
            distributes.clear();
            distributes = null;
        }

        if (sellerList != null) {
            sellerList.reset();
            sellerList = null;
        }
        if (orderList != null) {
            orderList.reset();
            orderList = null;
        }
        if (localList != null) {
            localList.reset();
            localList = null;
        }

        if (tempList != null) {
            tempList.reset();
            tempList = null;
        }
        
        if (selectedIds != null) {
            selectedIds.clear();
            selectedIds = null;
        }

        if (displayIds != null) {
            displayIds.clear();
            displayIds = null;
        }

        if (counts != null) {
            counts.clear();
            counts = null;
        }

        if (commonIds != null) {
            commonIds.clear();
            commonIds = null;
        }

        if (recordIds != null) {
            recordIds.clear();
            recordIds = null;
        }

        // limitedIds is emptied but keeps its object, unlike the other collections.
        if (limitedIds != null) {
            limitedIds.clear();
        }

        if (subIdsMap != null) {
            subIdsMap.clear();
            subIdsMap = null;
        }
        
        if(indexMap != null) {
            indexMap.clear();
            indexMap = null;
        }

        // Selections held by SelectedItems are reset too, so the next merge starts from none.
        SelectedItems.getInstance().reset();

        // cachedIds, resultList and the static titles are not touched here; only the new instance
        // starts without the two memos.
        enabled = false;
    }
    
    /**
     * Replaces displayIds with a new list of each item's int id; a reference obtained earlier from
     * getDisplayIds keeps the old list. With exec set, record marks are refreshed on a pool
     * thread.
     */
    public void setDisplay( final FrustrationScholarship dataObj, final boolean exec) {
        displayIds = new CopyOnWriteArrayList<>();
        for (int g = 0; g < dataObj.getItemCount(); g++) {
            displayIds.add(dataObj.getItem(g).getInt(StringHelper.combine("","")));
        }
        if (exec) {
            refreshSelection();
        }
    }
    
    
    /**
     * Replaces profile with the parsed fields and seeds the locale setting from it.
     */
    public void loadProfile(String responseText) {
        try {
            
            // The object is parsed before profile.clear(), so bad text leaves the old profile in
            // place.
            JSONObject jsonObject = new JSONObject( responseText);

            profile.clear();

            JsonUtils.fillFromJsonFlat(profile,  jsonObject);

            // The locale is taken from the profile only while the setting is still empty, so an
            // already chosen locale is kept.
            if ("".equals(GTConfig.instance().localeSetting)) {
                GTConfig.instance().localeSetting = profile.getString(StringHelper.combine("",""));
            }
        } catch (Exception ex) {
            
        }
        
    }
    
    /**
     * Replaces displayIds with the ints of a JSON array and then refreshes record marks if records
     * are loaded.
     */
    public void loadDisplayIds(String distNames) {
        try {
            // The new list is installed before parsing, so bad text leaves displayIds empty or
            // partly filled, and refreshIfReady is then not reached.
            displayIds = new CopyOnWriteArrayList<>();
            JSONArray array = new JSONArray( distNames);
            
            int id;
            
            for (int g = 0; g < array.length(); g++) {
                id = array.getInt(g);
                
                displayIds.add(id);
            }

            refreshIfReady();
        } catch (Exception ex) 
        {
            
        }
    }
   
    
    /**
     * Empties selectedIds in place, so the next collect call treats any non-empty set as a change.
     */
    public void clearSelected() {
        LogUtil.errorTag(logTag,StringHelper.combine("",""));

        if (selectedIds != null) {
            selectedIds.clear();
        }
    }
   
    /**
     * Fills the static titles from app resources; they stay empty until this runs and are shared
     * by every instance.
     */
    public void loadLabels() {

        titleProvince = QuiteRepresent.getAppString(R.string.provincefashion);
        titleMatch = QuiteRepresent.getAppString(R.string.matchgrandfather);
        titleDiet = QuiteRepresent.getAppString(R.string.dietpartner);
        titlePalm = QuiteRepresent.getAppString(R.string.palmwhose);
        titleFramework = QuiteRepresent.getAppString(R.string.frameworkspecific);

    }

    /**
     * Skips the refresh while either distributes or displayIds is empty, since there is then
     * nothing to mark or nothing to mark by.
     */
    public void refreshIfReady()
    {
        if (distributes.size() == 0 || displayIds.size() == 0)
            return;
        refreshSelection();
    }
    
    /**
     * Linear scan of tempList returning the first record whose int field equals ids, or null.
     */
    public CampaignDistribute findTempById(int ids) {
        for (int g = 0; g < tempList.getItemCount(); g++) {
            if (ids == tempList.getItem(g).getInt(StringHelper.combine("",""))) {
                return tempList.getItem(g);
            }
        }
        return null;
    }
    


    /**
     * Like collectMatching without the limitedIds bookkeeping and without a try, so a failure
     * reaches the caller.
     */
    public FrustrationScholarship filterByPair(int ids1, int ids2) {

        FrustrationScholarship autoListObj = new FrustrationScholarship();

        for (CampaignDistribute g : orderList.getItems()) {
            int ids_1 = g.getInt(StringHelper.combine("",""));
            int ids_2 = g.getInt(StringHelper.combine("",""));
            if (ids_1 == ids1 && ids_2 == ids2) {
                autoListObj.addItem(g);
            }
        }
        return autoListObj;
    }

    /**
     * Appends, in the order stored by loadSub, the existing records with a non-zero int field that
     * pass the key test and the optional-text filter; an unknown key adds nothing.
     */
    public void collectSub(String key, FrustrationScholarship result) {

        List<Integer> groupIds = subIdsMap.get("" + key);

        String list = new ConfigReader().getOptionalText();

        if (groupIds != null && groupIds.size() > 0) {
            for (int i = 0; i < groupIds.size(); i++) {

                int id = groupIds.get(i);

                CampaignDistribute distribute = distributes.get("" + id);

                if (distribute == null || distribute.getInt(StringHelper.combine("",""))==0) continue;

                if (key.equals("" + distribute.getInt(StringHelper.combine("",""))) || key.equals(StringHelper.combine("",""))) {
                    if (!list.isEmpty()) {
                        if (list.contains(distribute.getString(StringHelper.combine("",""))))
                            result.addItem(distribute);
                    } else {
                        result.addItem(distribute);
                    }
                }
            }
        }

    }
    
    

    /**
     * 1 enables and 0 disables; any other value leaves enabled as it was.
     */
    public void setEnabled(int flag) {
        if (flag == 1) {
            enabled = true;
        } else if (flag == 0) {
            enabled = false;
        }
    }


    /**
     * Same as collectSub but keeps only records whose type field is 1, and swallows exceptions.
     */
    public void collectSubFiltered(String key, FrustrationScholarship result) {
        try {
            List<Integer> groups = subIdsMap.get("" + key);
            String list = new ConfigReader().getOptionalText();
            if (groups != null && groups.size() > 0) {
                for (int i = 0; i < groups.size(); i++) {
                    int id = groups.get(i);
                    CampaignDistribute distribute = distributes.get("" + id);

                    if (distribute == null || distribute.getInt(StringHelper.combine("",""))==0) continue;

                    if (key.equals("" + distribute.getInt(StringHelper.combine("",""))) || key.equals(StringHelper.combine("",""))) {

                        int type = distribute.getInt(StringHelper.combine("",""));
                        LogUtil.infoTag(logTag, StringHelper.combine("","") + type);
                        if (type == 1) {
                            if (!list.isEmpty()) {
                                if (list.contains(distribute.getString(StringHelper.combine("",""))))
                                    result.addItem(distribute);
                            } else {
                                result.addItem(distribute);
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {

        }
    }
    

    /**
     * Applies one JSON object to the first sellerList entry with the same key value; later entries
     * with that value are left alone.
     */
    public void updateEntry(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
         // optInt gives 0 for a missing key, so such JSON only updates an entry whose field is 0.
         int key = jsonObject.optInt(StringHelper.combine("",""));
            for (int g = 0; g < sellerList.getItemCount(); g++) {
                if (key == sellerList.getItem(g).getInt(StringHelper.combine("",""))) {
                    applyJson(sellerList.getItem(g), jsonObject);
                    break;
                }
            }
        } catch (Exception ex) {

        }
    }

    /**
     * A missing key counts as false; putFlag is the writer.
     */
    public boolean isFlagged(String key) {
        if (map.containsKey(key)) {
           return map.get(key);
        }
        return false;
    }
    

    /**
     * Same as updateEntry against orderList.
     */
    public void updateOrder(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            int key = jsonObject.optInt(StringHelper.combine("",""));
            
            for (int g = 0; g < orderList.getItemCount(); g++) {
                if (key == orderList.getItem(g).getInt(StringHelper.combine("",""))) {
                    applyJson(orderList.getItem(g), jsonObject);
                    break;
                }
            }
        } catch (Exception ex) {

        }
    }


    /**
     * Gathers the sellerList entries for distributeId, sums one amount per entry into separate
     * type-1 and other totals, and copies a string of the first entry into the config; amounts
     * "5", "3", "2" with types 1, 2, 1 give 7 and 3.
     */
    public FrustrationScholarship buildSummaryE(int distributeId)
    {

        FrustrationScholarship summary = new FrustrationScholarship();
        try {
            if (orderList == null) {
                return summary;
            }
            for (int g = 0; g < sellerList.getItemCount(); g++) {
                if (sellerList.getItem(g).getInt(StringHelper.combine("",""))== distributeId) {
                    summary.addItem(sellerList.getItem(g));
                }
            }
            
            double pMium = 0;
            double exchangeRate = 0;
            CampaignDistribute k ;
            
            for (int g = 0; g < summary.getItemCount(); g++) {
                k = summary.getItem(g);

                double n = NumberUtils.parseDouble(k.getString(StringHelper.combine("","")));
                if (k.getInt(StringHelper.combine("",""))== 1) {
                    pMium += n;
                } else {
                    exchangeRate += n;
                }
                if(g==0)
                    summary.config.putString(StringHelper.combine("",""), k.getString(StringHelper.combine("","")));
            }

            summary.config.putString(StringHelper.combine("",""), NumberUtils.formatNumber(pMium));
            summary.config.putString(StringHelper.combine("",""), NumberUtils.formatNumber(exchangeRate));


        } catch (Exception ex) 
        {
            
        }
        return summary;
    }

    /**
     * Applies each object of a JSON array to the first sellerList entry with the same key; a
     * non-object element throws and stops the remaining updates.
     */
    public void updateEntries(String json) {
        try {
            JSONArray rules = new JSONArray(json);
            
            for (int g = 0; g < rules.length(); g++) {
                JSONObject jsonObject = rules.getJSONObject(g);
                int key = jsonObject.optInt(StringHelper.combine("",""));
                for (int j = 0; j < sellerList.getItemCount(); j++) {
                    if (key == sellerList.getItem(j).getInt(StringHelper.combine("",""))) {
                        applyJson(sellerList.getItem(j), jsonObject);
                        break;
                    }
                }
            }
        } catch (Exception ex) {

        }
    }


    /**
     * First sellerList entry whose int field equals distributeId, or null.
     */
    public CampaignDistribute findInPending(int distributeId) {
        try {
            for (int g = 0; g < sellerList.getItemCount(); g++) {
                if (distributeId == sellerList.getItem(g).getInt(StringHelper.combine("",""))) {
                    return sellerList.getItem(g);
                }
            }
        } catch (Exception ex) {

        }
        return null;
    }



    /**
     * Maps each item's int id to its position in dataObject; with duplicate ids the later position
     * wins, so ids [7, 9, 7] map 7 to 2.
     */
    public synchronized void rebuildIndex(FrustrationScholarship dataObject) {
        indexMap.clear();
        for (int h = 0; h < dataObject.getItemCount(); h++) {
            int key = dataObject.getItem(h).getInt(StringHelper.combine("",""));
            indexMap.put(key, h);
        }
    }

    
    /**
     * Gathers the orderList entries for distributeId and sums two amounts: v over all entries, and
     * both n and v split into type-1 and other totals; (n 2, v 10, type 1) and (n 1, v 4, type 2)
     * give a total of 14, type-1 sums 2 and 10 and other sums 1 and 4.
     */
    public FrustrationScholarship buildSummary(int distributeId) {

        FrustrationScholarship summary = new FrustrationScholarship();
        try {
            if (orderList == null) {
                return summary;
            }
            for (int g = 0; g < orderList.getItemCount(); g++) {
                if (orderList.getItem(g).getInt(StringHelper.combine("",""))== distributeId) {
                    summary.addItem(orderList.getItem(g));
                }
            }
            double saggifier = 0;
            double pMium = 0;
            double exchangeRate = 0;
            double originalAmount = 0;
            double convertedAmount = 0;
            CampaignDistribute k ;
            
            for (int g = 0; g < summary.getItemCount(); g++) {
                k = summary.getItem(g);
                double n = NumberUtils.parseDouble(k.getString(StringHelper.combine("","")));
                double v = NumberUtils.parseDouble(k.getString(StringHelper.combine("","")));
                saggifier += v;
                
                if (k.getInt(StringHelper.combine("",""))== 1) {
                    pMium += n;
                    originalAmount += v;
                } else {
                    exchangeRate += n;
                    convertedAmount += v;
                }

                if(g==0)
                    summary.config.putString(StringHelper.combine("",""), k.getString(StringHelper.combine("","")));
            }

            summary.config.putString(StringHelper.combine("",""), NumberUtils.formatNumber(saggifier));
            summary.config.putString(StringHelper.combine("",""), NumberUtils.formatNumber(pMium));
            summary.config.putString(StringHelper.combine("",""), NumberUtils.formatNumber(originalAmount));
            summary.config.putString(StringHelper.combine("",""), NumberUtils.formatNumber(exchangeRate));
            summary.config.putString(StringHelper.combine("",""), NumberUtils.formatNumber(convertedAmount));

        } catch (Exception ex) {

        }
        return summary;
    }



    
    /**
     * Copies fields from f into s; optInt and optString give 0 and "" for absent keys, so a field
     * missing from f overwrites s with 0 or "" rather than leaving it.
     */
    public final void applyJson(CampaignDistribute s, JSONObject f) {
        // Each of the two pairs works alike: a non-zero value is copied and its companion field
        // set to 0; otherwise only the companion is set to 1.
        if (f.optInt(StringHelper.combine("","")) != 0) {
            s.putInt(StringHelper.combine("",""), f.optInt(StringHelper.combine("","")));
            s.putInt(StringHelper.combine("",""), 0);
        } else {
            s.putInt(StringHelper.combine("",""), 1);
        }
        if (f.optInt(StringHelper.combine("","")) != 0) {
            s.putInt(StringHelper.combine("",""), f.optInt(StringHelper.combine("","")));
            s.putInt(StringHelper.combine("",""), 0);
        } else {
            s.putInt(StringHelper.combine("",""), 1);
        }
        
        s.putString(StringHelper.combine("",""), f.optString(StringHelper.combine("","")));
        s.putString(StringHelper.combine("",""), f.optString(StringHelper.combine("","")));
        s.putString(StringHelper.combine("",""), f.optString(StringHelper.combine("","")));
        s.putString(StringHelper.combine("",""), f.optString(StringHelper.combine("","")));
        s.putString(StringHelper.combine("",""), f.optString(StringHelper.combine("","")));
        s.putString(StringHelper.combine("",""), f.optString(StringHelper.combine("","")));
        s.putString(StringHelper.combine("",""), f.optString(StringHelper.combine("","")));
        s.putString(StringHelper.combine("",""), f.optString(StringHelper.combine("","")));
        s.putString(StringHelper.combine("",""), f.optString(StringHelper.combine("","")));
        s.putString(StringHelper.combine("",""), f.optString(StringHelper.combine("","")));
        
        s.putInt(StringHelper.combine("",""), f.optInt(StringHelper.combine("","")));
        s.putInt(StringHelper.combine("",""), f.optInt(StringHelper.combine("","")));
        s.putInt(StringHelper.combine("",""), f.optInt(StringHelper.combine("","")));
        s.putInt(StringHelper.combine("",""), f.optInt(StringHelper.combine("","")));
        s.putInt(StringHelper.combine("",""), f.optInt(StringHelper.combine("","")));
        s.putInt(StringHelper.combine("",""), f.optInt(StringHelper.combine("","")));
        s.putInt(StringHelper.combine("",""), f.optInt(StringHelper.combine("","")));
        s.putInt(StringHelper.combine("",""), f.optInt(StringHelper.combine("","")));
        s.putInt(StringHelper.combine("",""), f.optInt(StringHelper.combine("","")));
        s.putInt(StringHelper.combine("",""), f.optInt(StringHelper.combine("","")));
        
        s.putString(StringHelper.combine("",""), f.optString(StringHelper.combine("","")));
        
        s.putInt(StringHelper.combine("",""), f.optInt(StringHelper.combine("","")));
        s.putInt(StringHelper.combine("",""), f.optInt(StringHelper.combine("","")));

        s.putString(StringHelper.combine("",""), f.optString(StringHelper.combine("","")));
        s.putString(StringHelper.combine("",""), f.optString(StringHelper.combine("","")));
        s.putString(StringHelper.combine("",""), f.optString(StringHelper.combine("","")));
    }


    /**
     * Position from the last rebuildIndex, or -1 when the id was not in that input.
     */
    public synchronized int indexOf(int ids) {
        Integer position = indexMap.get(ids);
        return position != null ? position : -1;
    }

    /**
     * Applies each JSON rule to the first orderList entry with the same id and returns the ids
     * that matched.
     */
    public ArrayList<Integer> applyAndCollect(int distributeId, String json) {

        HashSet<Integer> result = new HashSet<Integer>();
        try {


            JSONArray rules = new JSONArray(json);
            for (int g = 0; g < rules.length(); g++) {
                JSONObject s = rules.getJSONObject(g);

                for (int f = 0; f < orderList.getItemCount(); f++) {
                    // getInt throws for a rule missing the key, ending the whole loop while the
                    // ids gathered so far are still returned; the result comes from a HashSet, so
                    // its order is not the rules' order.
                    if (s.getInt(StringHelper.combine("","")) == orderList.getItem(f).getInt(StringHelper.combine("",""))) {
                        result.add(s.getInt(StringHelper.combine("","")));
                        applyJson(orderList.getItem(f), s);
                        break;
                    }
                }

            }
        } catch (Exception ex) {

        }
        return new ArrayList<Integer>(result);
    }


    /**
     * First orderList entry whose int field equals ids, or null.
     */
    public CampaignDistribute findInList(int ids) {
        for (int g = 0; g < orderList.getItemCount(); g++) {
            if (ids == orderList.getItem(g).getInt(StringHelper.combine("",""))) {
                return orderList.getItem(g);
            }
        }
        return null;
    }


    /**
     * Writes the flag into an int field of the record stored under "" + ids; an unknown id changes
     * nothing.
     */
    public final void setFlag(int flag, int ids) {

        String key_ = "" + ids;

        if (distributes.containsKey(key_)) {
            distributes.get(key_).putInt(StringHelper.combine("",""), flag);
        }
    }


    /**
     * Builds one text line naming each distinct order id whose time, read from NativeBridge, falls
     * within the next few days as DateUtils counts them; returns "" when none qualify or on an
     * unexpected exception.
     */
    public String buildSummaryText() {

        try {
            String payD = "";
            HashSet<Integer> idSorted = new HashSet<Integer>();
            String jsonStr = "";
            for (CampaignDistribute distribute : orderList.getItems()) {

                if (distribute == null) continue;

                int  id = distribute.getInt(StringHelper.combine("",""));
                // Ids already handled are skipped, so an id repeated in orderList contributes at
                // most once.
                if (idSorted.contains(id)) continue;
                jsonStr = NativeBridge.getInstance().getName(id);
                try {
                   // NativeBridge's text is parsed only when isJsonWrapped accepts it; otherwise
                   // the time is 0 and the entry adds nothing.
                   int  jsonObject = JsonUtils.isJsonWrapped(jsonStr) ? new JSONObject(jsonStr).optInt(StringHelper.combine("","")) : 0;
                    String name = distribute.getString(StringHelper.combine("",""));
                    if ( jsonObject> 0 && name.length() > 0) {
                        Calendar c1 = Calendar.getInstance();
                        Calendar c2 = Calendar.getInstance();
                        // The value is in seconds; multiplying by 1000L in long keeps
                        // 1,700,000,000 seconds from overflowing int, which tops out at
                        // 2,147,483,647.
                        c2.setTimeInMillis(jsonObject * 1000L);
                        int howlong = DateUtils.daysBetweenCalendars(c1, c2);
                        // Only results from 0 to 6 of daysBetweenCalendars(now, that time) produce
                        // text.
                        if (howlong >= 0 && howlong < 7) {
                            // Calendar.MONTH is zero-based, which is why month + 1 is passed to
                            // the format.
                            int month = c2.get(Calendar.MONTH);
                            int date = c2.get(Calendar.DATE);
                            String date_text = QuiteRepresent.getAppString(R.string.fashioncondition, month + 1, date);
                            int year = c1.get(Calendar.YEAR);
                            int year2 = c2.get(Calendar.YEAR);
                            // When the year differs from the current one, the format that includes
                            // the year is used instead.
                            if (year != year2) {
                                date_text = QuiteRepresent.getAppString(R.string.languageimagination, year2, month + 1, date);
                            }
                            // Entries after the first are joined with five spaces.
                            if (payD.length() > 0) {
                                payD += "     " + QuiteRepresent.getAppString(R.string.hearingintellectual, name, date_text);
                            } else
                            payD = QuiteRepresent.getAppString(R.string.hearingintellectual, distribute.getString(StringHelper.combine("","")),
                                    date_text);
                        }
                    }
                    // Reached only when parsing succeeded, so an id whose text failed to parse is
                    // tried again if it appears later.
                    idSorted.add(id);
                } catch (JSONException jEx) {


                }
            }
            return payD;
        } catch (Exception ex) 
        {}
        return "";
    }

    
    /**
     * Returns null for null JSON; an existing record is refreshed by applyFields, otherwise a new
     * one is filled and stored.
     */
    public CampaignDistribute upsert(int id, JSONObject f) {

        if (f == null) {
            return null;
        }
        CampaignDistribute s = null;
        String ids = "" + id;
        if (distributes.containsKey(ids)) {
            s = distributes.get(ids);
            applyFields(s, f);
        } else {
            s = new CampaignDistribute();
            JsonUtils.fillFromJsonFlat(s,f);
            // The new record is stored under the id argument, not under a field read from f.
            distributes.put(ids, s);
        }
        return s;
    }
    

    /**
     * 0 for ids that counts has never seen.
     */
    public int getCount(int id) {
        return counts.containsKey("" + id) ? counts.get("" + id) : 0;
    }

    
    /**
     * Refreshes an existing record from f; the puts guarded by != 0 keep the old value when f has
     * 0 or lacks the key, while the unguarded puts always overwrite.
     */
    public void applyFields(CampaignDistribute s, JSONObject f) {
        
        if (f.optInt(StringHelper.combine("","")) != 0) {
            s.putInt(StringHelper.combine("",""), f.optInt(StringHelper.combine("","")));
            s.putInt(StringHelper.combine("",""), 0);
        } else {
            s.putInt(StringHelper.combine("",""), 1);
        }
        s.putInt(StringHelper.combine("",""), f.optInt(StringHelper.combine("","")));
        if (f.optInt(StringHelper.combine("","")) != 0) {
            s.putInt(StringHelper.combine("",""), f.optInt(StringHelper.combine("","")));
        }
        if (f.optInt(StringHelper.combine("","")) != 0) {
            s.putInt(StringHelper.combine("",""), f.optInt(StringHelper.combine("","")));
        }
        if (f.optInt(StringHelper.combine("","")) != 0) {
            s.putInt(StringHelper.combine("",""), f.optInt(StringHelper.combine("","")));
        }
        if (f.optInt(StringHelper.combine("","")) != 0) {
            s.putInt(StringHelper.combine("",""), f.optInt(StringHelper.combine("","")));
        }
        if (f.optInt(StringHelper.combine("","")) != 0) {
            s.putInt(StringHelper.combine("",""), f.optInt(StringHelper.combine("","")));
            s.putInt(StringHelper.combine("",""), 0);
        } else {
            s.putInt(StringHelper.combine("",""), 1);
        }
        if (f.optInt(StringHelper.combine("","")) != 0) {
            s.putInt(StringHelper.combine("",""), f.optInt(StringHelper.combine("","")));
            s.putInt(StringHelper.combine("",""), 0);
        } else {
            s.putInt(StringHelper.combine("",""), 1);
        }
        
        s.putString(StringHelper.combine("",""), f.optString(StringHelper.combine("","")));
        s.putString(StringHelper.combine("",""), f.optString(StringHelper.combine("","")));
        s.putString(StringHelper.combine("",""), f.optString(StringHelper.combine("","")));
        s.putString(StringHelper.combine("",""), f.optString(StringHelper.combine("","")));
        s.putString(StringHelper.combine("",""), f.optString(StringHelper.combine("","")));
        s.putString(StringHelper.combine("",""), f.optString(StringHelper.combine("","")));
        s.putString(StringHelper.combine("",""), f.optString(StringHelper.combine("","")));
        s.putString(StringHelper.combine("",""), f.optString(StringHelper.combine("","")));
        s.putString(StringHelper.combine("",""), f.optString(StringHelper.combine("","")));
        s.putString(StringHelper.combine("",""), f.optString(StringHelper.combine("","")));
        s.putString(StringHelper.combine("",""), f.optString(StringHelper.combine("","")));
        s.putString(StringHelper.combine("",""), f.optString(StringHelper.combine("","")));
        
        s.putInt(StringHelper.combine("",""), f.optInt(StringHelper.combine("","")));
        s.putInt(StringHelper.combine("",""), f.optInt(StringHelper.combine("","")));
        s.putInt(StringHelper.combine("",""), f.optInt(StringHelper.combine("","")));
        s.putInt(StringHelper.combine("",""), f.optInt(StringHelper.combine("","")));
        s.putInt(StringHelper.combine("",""), f.optInt(StringHelper.combine("","")));
        s.putInt(StringHelper.combine("",""), f.optInt(StringHelper.combine("","")));
        
        // When f's value is 0 or absent, a second field is forced to 0 as well.
        if (f.optInt(StringHelper.combine("","")) == 0) {
           s.putInt(StringHelper.combine("",""), 0);
        }
    }
    
    /**
     * Returns "" for null, otherwise one string field.
     */
    public String getDistName(CampaignDistribute distribute) {
        if (distribute == null) return "";
        return distribute.getString(StringHelper.combine("",""));
    }

    /**
     * Returns the live list; setDisplay and loadDisplayIds install a new one, so a reference held
     * from here goes stale after either call.
     */
    public List<Integer> getDisplayIds()
    {
        return displayIds;
    }
    
    /**
     * True when profile's size() is above 1.
     */
    public boolean hasMultiple() {
        return profile.size() > 1;
    }

    /**
     * Compares a profile string with the risemortgage resource string; when true, the collect
     * methods add the fixed id.
     */
    public boolean isSpecial() {
        return profile.getString(StringHelper.combine("","")).equals(QuiteRepresent.getAppString(R.string.risemortgage));
    }

    

    /**
     * Last id list published by the collect, merge and filter methods, which compare against it
     * and return null when unchanged.
     */
    public CopyOnWriteArrayList<Integer> selectedIds;
    
    /**
     * Ids currently shown, in display order; refreshSelection marks records by it and pruneHeld
     * trims it.
     */
    public CopyOnWriteArrayList<Integer> displayIds;
    
    /**
     * Number of orderList entries per id, keyed by decimal text.
     */
    public ConcurrentHashMap<String, Integer> counts;
    
    /**
     * Ids drawn from orderList; replaced by loadOrders and removeCompleted and extended by
     * addOrder.
     */
    public HashSet<Integer> commonIds;

    /**
     * Ids drawn from sellerList; replaced by loadPending and removeByType and extended by
     * addPending.
     */
    public HashSet<Integer> recordIds;

    /**
     * At most ten ids recorded by collectMatching, which commitAndSum requires before using an
     * entry.
     */
    public ConcurrentHashMap<String, Integer> limitedIds;

    /**
     * Id lists per key from loadSub, read by collectSub and collectSubFiltered.
     */
    public ConcurrentHashMap<String, List<Integer>> subIdsMap;

    /**
     * Id to position, valid for the object last passed to rebuildIndex.
     */
    public LongSparseArray<Integer> indexMap;

    public void putFlag(String key, boolean value) {
        map.put(key,value);
    }
    
    /**
     * Static, so the values written by loadLabels are shared and survive clearAll.
     */
    public static String titleProvince = "";
    public static String titleMatch = "";
    public static String titleDiet = "";
    public static String titlePalm = "";
    public static String titleFramework = "";
    
    /**
     * Marks each record on a ThreadPool thread, so the marks may not be updated yet when this
     * returns.
     */
    public void refreshSelection() {
        
        ThreadPool.getInstance().execute(new Runnable() {

            @Override
            public void run() {

                // The HashMap snapshot fixes which records are visited; records added later are
                // skipped, while the visited records are the shared objects and are changed
                // directly.
                HashMap<String, CampaignDistribute> copy = new HashMap<>(distributes);
                Set<String> keys = copy.keySet();
                CampaignDistribute distribute;
                for (String key : keys) {
                    distribute = copy.get(key);
                    if (distribute == null) continue;

                    // displayIds is read afresh for each record, so a list replaced mid-run
                    // applies to the records not yet visited.
                    List ids = new ArrayList<>(displayIds);
                    boolean select = false;
                    for (int g = 0; g < ids.size(); g++) {
                        if (distribute.getInt(StringHelper.combine("",""))== (int) ids.get(g)) {
                            select = true;
                            break;
                        }
                    }
                    // 1 when the record's id appears in displayIds, 0 otherwise.
                    if (select)
                        distribute.putInt(StringHelper.combine("",""), 1);
                    else
                        distribute.putInt(StringHelper.combine("",""), 0);

                }
            }
        });
    }

    

    // ---- asked for by the pending-order form and the grade page (expand-scandal-move-accomplish part) ----
    /** Values of the account kept by name (its grade among them). */
    public ConcurrentHashMap<String, String> cache = new ConcurrentHashMap<String, String>();

    /** The ids to ask quotes for when a product is shown: the product itself. */
    public ArrayList<Integer> getSymbol(int distributeId) {
        // A new list on every call, so a caller may add to it without touching shared state.
        ArrayList<Integer> ids = new ArrayList<Integer>();
        ids.add(distributeId);
        return ids;
    }
}
