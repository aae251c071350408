/*
 * Keeps one shared, ordered selection of market ids, held as strings in selectedIds and as
 * integers in selectedIntIds, and saved through PreferenceStore. getInstance creates the
 * singleton, then calls loadIfNeeded. Once OrderManager reports its flag, that call reloads the
 * ids from PreferenceStore, or falls back to CampaignTracker's ids. Ids are looked up in
 * OrderManager.distributes, a map keyed by the id's decimal string. getItems drops ids that no
 * longer resolve, while add, remove and setState write a 0 or 1 state field onto the matching
 * entries. reset drops the singleton so the next getInstance builds a fresh one.
 */
package app.collection;

import bean.up.grass.imply.MarketEntry;

import app.campaign2.CampaignTracker;

import famous.coverage.secretary.instance.MarketEntryList;

import app.order.OrderManager;

import app.orders.PreferenceStore;

import app.text2.StringHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class SelectedItems {

    /**
     * Volatile so the double-checked locking in getInstance never hands out a reference before
     * initLists has run.
     */
    public static volatile SelectedItems instance;
    /**
     * String ids in display order; add inserts at index 0, so the newest selection comes first.
     */
    public CopyOnWriteArrayList<String> selectedIds;
    /**
     * Integer copy of the ids for quick membership checks; getItems and persist do not update it.
     */
    public HashSet<Integer> selectedIntIds;
    /**
     * Stays true until loadIfNeeded has completed a reload, so each later getInstance call skips
     * the reload.
     */
    public boolean needsReload = true;

    /**
     * Builds the instance at most once under the class lock. loadIfNeeded runs on every call,
     * outside the lock, so the first call after OrderManager's flag is set performs the reload.
     */
    public static SelectedItems getInstance() {
        if (instance == null) {
            synchronized (SelectedItems.class) {
                if (instance == null) {
                    instance = new SelectedItems();
                    instance.initLists();
                }
            }
        }
        instance.loadIfNeeded();
        return instance;
    }

    /**
     * Replaces selectedIds with the ids of the given list, in order, and saves them as one joined
     * string. For ids 5 and 9 the list becomes ["5","9"], and the stored string is "5", then the
     * separator, then "9". selectedIntIds is left unchanged.
     */
    public void persist(MarketEntryList items) {
        selectedIds = new CopyOnWriteArrayList<>();
        String idList = "";
        String item;
        for (int i = 0; i < items.getItemCount(); i++) {
            selectedIds.add(items.getItem(i).getInt(StringHelper.combine("", "")) + "");
            item = selectedIds.get(i);
            // The first id is written without a leading separator.
            if ("".equals(idList))
                idList = item;
            else
                idList = idList + StringHelper.combine("", "") + item;
        }
        PreferenceStore.getInstance().setIdList(idList);
    }

    /**
     * The entry's state is set to 1 even when the id is already selected. Only a new id is put at
     * the front, appended in PreferenceStore and added to the integer set.
     */
    public void add(MarketEntry item) {
        setState(1, item.getInt(StringHelper.combine("", "")));

        if (!selectedIds.contains(item.getInt(StringHelper.combine("", "")) + "")) {
            selectedIds.add(0, item.getInt(StringHelper.combine("", "")) + "");
            PreferenceStore.getInstance().appendId(item.getInt(StringHelper.combine("", "")));
            selectedIntIds.add(item.getInt(StringHelper.combine("", "")));
        }
    }

    /**
     * Resolves each selected id against OrderManager.distributes. An id whose entry is missing, or
     * whose id field reads 0, is treated as stale.
     */
    public MarketEntryList getItems() {
        ConcurrentHashMap<String, ? extends MarketEntry> items = OrderManager.getInstance().distributes;
        MarketEntryList ret = new MarketEntryList();
        MarketEntry item;
        final List<String> stale = new ArrayList<String>();

        try {
            for (int i = 0; i < selectedIds.size(); i++) {
                String marketId = selectedIds.get(i);
                item = items.get(marketId);
                if (item != null && item.getInt(StringHelper.combine("", "")) != 0)
                    ret.addItem(item);
                else
                    stale.add(marketId);
            }
        } catch (Exception ex) {
            // keep whatever was collected before the failure
        }

        // Stale ids are removed only after the scan, so removing them cannot shift the indexes the
        // loop is walking. remove(Object) drops the first matching string.
        if (stale.size() > 0) {
            for (int i = 0; i < stale.size(); i++) {
                String marketId = stale.get(i);
                selectedIds.remove(marketId);
            }
        }

        return ret;
    }

    public int size() {
        return selectedIds != null ? selectedIds.size() : 0;
    }

    /**
     * Gets its page size from a preference string; a non-numeric value makes Integer.valueOf throw
     * NumberFormatException. Example with a page size of 10 and pageNo 2: start 10 and end 20 on
     * the first load, or end 11 otherwise, then clamped to the item count. A start past the end
     * gives an empty page, and pageNo 0 or below starts at 0.
     */
    public MarketEntryList getPage(int pageNo, boolean first) {
        int pageSize = Integer.valueOf(PreferenceStore.getInstance().getString(StringHelper.combine("", ""), StringHelper.combine("", "")));
        int startIdx = (pageNo - 1) * pageSize;
        int endIdx = startIdx + pageSize;
        MarketEntryList items = getItems();
        int size = items.getItemCount();

        if (startIdx < 0) {
            startIdx = 0;
        }

        // only a single entry is returned when not loading the first page
        if (!first) {
            endIdx = startIdx + 1;
        }

        if (endIdx > size) {
            endIdx = size;
        }

        MarketEntryList page = new MarketEntryList();

        for (int i = startIdx; i < endIdx; i++) {
            page.addItem(items.getItem(i));
        }

        return page;
    }

    /**
     * Must run before any method that touches the lists. getInstance calls it once, and it is
     * needed again after reset sets both lists to null.
     */
    public final void initLists() {
        selectedIds = new CopyOnWriteArrayList<String>();
        selectedIntIds = new HashSet<Integer>();
    }

    /**
     * Does nothing until a reload is pending and OrderManager's flag is set, so the reload is put
     * off until that flag appears. Each stored id must parse as an integer. When none are stored,
     * the defaults are used. getItems then runs only to prune stale ids, and its result is
     * discarded.
     */
    public final void loadIfNeeded() {
        if (!needsReload || !OrderManager.getInstance().isFlagged(StringHelper.combine("", "")))
            return;

        selectedIds.clear();
        selectedIntIds.clear();
        selectedIds.addAll(PreferenceStore.getInstance().getIdList());
        int id = 0;

        if (selectedIds.size() > 0) {
            for (int i = 0; i < selectedIds.size(); i++) {
                id = Integer.valueOf(selectedIds.get(i));
                selectedIntIds.add(id);
            }
        } else {
            loadDefaults();
        }

        getItems();
        needsReload = false;
    }

    /**
     * Only seeds an empty selection. CampaignTracker.selectedIds is copied into a local list
     * first, then each id is added in both forms and the joined string is saved.
     */
    public void loadDefaults() {
        if (selectedIds.size() < 1) {
            List<Integer> ids = new ArrayList<>(CampaignTracker.selectedIds);
            int count = ids.size();
            if (count > 0) {
                String idList = "";
                int id = 0;
                for (int i = 0; i < count; i++) {
                    String mid = ids.get(i).toString();
                    selectedIds.add(mid);
                    id = Integer.valueOf(mid);
                    selectedIntIds.add(id);
                    if ("".equals(idList))
                        idList = mid;
                    else
                        idList = idList + StringHelper.combine("", "") + mid;
                }
                PreferenceStore.getInstance().setIdList(idList);
            }
        }
    }

    /**
     * Sets the entry's state to 0, then removes only the first matching string id and its stored
     * copy.
     */
    public void remove(MarketEntry item) {
        setState(0, item.getInt(StringHelper.combine("", "")));
        selectedIntIds.remove(item.getInt(StringHelper.combine("", "")));

        for (int i = 0; i < selectedIds.size(); i++) {
            if (selectedIds.get(i).equals(item.getInt(StringHelper.combine("", "")) + "")) {
                selectedIds.remove(i);
                String key = StringHelper.combine("", "");
                PreferenceStore.getInstance().removeId(item.getInt(key));
                break;
            }
        }
    }

    /**
     * After this, size() returns 0 and refreshStates does nothing until initLists runs again.
     * Other methods need the lists to be rebuilt first.
     */
    public void reset() {
        if (instance != null)
            instance = null;

        if (selectedIds != null) {
            selectedIds.clear();
            selectedIds = null;
        }

        if (selectedIntIds != null) {
            selectedIntIds.clear();
            selectedIntIds = null;
        }

        needsReload = true;
    }

    /**
     * Runs only when at least one id is selected; with an empty selection, the states already on
     * the entries are left as they are. Each entry in the map is checked by a linear scan of
     * selectedIds, so the cost is entries times selected ids.
     */
    public void refreshStates() {
        if (selectedIds != null && selectedIds.size() >= 1) {
            ConcurrentHashMap<String, ? extends MarketEntry> items = OrderManager.getInstance().distributes;
            Iterator it = items.keySet().iterator();
            MarketEntry item;
            boolean selected;

            while (it.hasNext()) {
                selected = false;
                Object marketId = it.next();
                item = items.get(marketId);

                if (item == null) {
                    continue;
                }

                for (int i = 0; i < selectedIds.size(); i++) {
                    if (selectedIds.get(i).equals(item.getInt(StringHelper.combine("", "")) + "")) {
                        selected = true;
                        break;
                    }
                }

                if (selected) {
                    item.putInt(StringHelper.combine("", ""), 1);
                } else {
                    item.putInt(StringHelper.combine("", ""), 0);
                }
            }
        }
    }

    /**
     * The entry is looked up by the id's decimal string, so 42 looks up "42". A null map or a
     * missing key is skipped silently.
     */
    public final void setState(int bit, int marketId) {
        ConcurrentHashMap items = OrderManager.getInstance().distributes;
        MarketEntry item;

        if (items != null && items.containsKey(marketId + "")) {
            item = (MarketEntry) items.get(marketId + "");
            item.putInt(StringHelper.combine("", ""), bit);
        }
    }
}
