/*
 * Holds a name, a label, a float ratio and a list of AspectItem entries. FeedData reads the label
 * as an image url fallback and the ratio as a duration fallback.
 */
package com.bytedance.sdk.dp.feed;

import java.util.ArrayList;
import java.util.List;

public class AspectRatio {
    private String name;
    private String label;
    private float ratio;
    private List<AspectItem> items;

    public String getLabel() {
        return label;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    /**
     * Ignores null, creates the list on first add and keeps duplicates, so getItems returns null
     * until an item is added.
     */
    public void addItem(AspectItem item) {
        if (item != null) {
            if (items == null) {
                items = new ArrayList<>();
            }
            items.add(item);
        }
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getRatio() {
        return ratio;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public List<AspectItem> getItems() {
        return items;
    }

    public void onDimensionChanged(int dimension) {
    }
}
