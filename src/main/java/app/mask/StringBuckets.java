/*
 * Keeps two string lists, tags and labels, each created only on its first add call, alongside five
 * static strings built through StringHelper.combine.
 */
package app.mask;

import app.text2.StringHelper;

import java.util.ArrayList;
import java.util.List;

public class StringBuckets {
    public static final String prefixText = StringHelper.combine("", "");
    public static final String suffixText = StringHelper.combine("", "");
    public static final String keyText = StringHelper.combine("", "");
    public static final String valueText = StringHelper.combine("", "");
    public static final String marker = StringHelper.combine("", "");
    public List<String> tags;
    public List<String> labels;

    /**
     * 添加单个标签
     * @param label 要添加的标签字符串
     */
    public void addLabel(String label) {
        if (labels == null) {
            labels = new ArrayList<>();
        }

        labels.add(label);
    }
    public void addTag(String tag) {
        if (tags == null) {
            tags = new ArrayList<>();
        }

        tags.add(tag);
    }
    public List<String> getLabels() {
        // Returns null until addLabel has run once; after that it returns the live list itself, so
        // changes made by the caller show up here.
        return labels;
    }
}
