package app.cache;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 日历提醒的筛选条件：关注的标签、重要程度、事件类型、地区文字与所查看的日期。
 */
public class ReminderRecord {

    public List<String> labels;
    public List<String> categories;
    public List<String> items;
    public String text;
    public Calendar time = Calendar.getInstance();

    public void addLabel(String label) {
        if (labels == null) {
            labels = new ArrayList<>();
        }
        if (!labels.contains(label)) {
            labels.add(label);
        }
    }

    public void removeLabel(String label) {
        if (labels != null) {
            labels.remove(label);
        }
    }

    public void addItem(String item) {
        if (items == null) {
            items = new ArrayList<>();
        }
        if (!items.contains(item)) {
            items.add(item);
        }
    }

    public void removeItem(String item) {
        if (items != null) {
            items.remove(item);
        }
    }

    /** 重要程度只选一个：换成给出的这一个。 */
    public void replaceCategory(String category) {
        if (categories == null) {
            categories = new ArrayList<>();
        }
        categories.clear();
        categories.add(category);
    }

    public void removeCategory(String category) {
        if (categories != null) {
            categories.remove(category);
        }
    }

    public void setTime(Calendar calendar) {
        time = calendar;
    }

    public Calendar getTime() {
        return time;
    }

    public long getTimeMillis() {
        return time == null ? System.currentTimeMillis() : time.getTimeInMillis();
    }

    /** 没有任何筛选条件。 */
    public boolean isEmpty() {
        return (labels == null || labels.isEmpty())
                && (categories == null || categories.isEmpty())
                && (items == null || items.isEmpty())
                && text == null;
    }
}
