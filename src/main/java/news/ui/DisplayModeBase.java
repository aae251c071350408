/*
 * Shows at most one of three views in an item holder, chosen by an integer mode that callers set
 * through setMode. Subclasses supply the view ids. applyMode is the entry point and drives the
 * three apply helpers. hasFlag combines the primary id with the enabled field.
 */
package news.ui;

import recycler.ItemViewHolder;

public abstract class DisplayModeBase {
    public int mode = 1;
    public boolean enabled = false;

    public abstract int getBaseId();

    public abstract int getPrimaryId();

    public abstract int getSecondaryId();

    public abstract int getTertiaryId();

    /**
     * Every branch sets all three views, so a newly chosen mode also hides whichever view the
     * previous mode showed. Mode 1 hides all three, 2 shows only the tertiary view, 3 only the
     * secondary and 4 only the primary. Any other value matches no branch and leaves the views as
     * they were.
     */
    public void applyMode(ItemViewHolder holder) {
        int displayMode = mode;
        if (displayMode == 1) {
            applyTertiary(holder, false);
            applySecondary(holder, false);
            applyPrimary(holder, false);
        } else if (displayMode == 2) {
            applyTertiary(holder, true);
            applySecondary(holder, false);
            applyPrimary(holder, false);
        } else if (displayMode == 3) {
            applyTertiary(holder, false);
            applySecondary(holder, true);
            applyPrimary(holder, false);
        } else if (displayMode == 4) {
            applyTertiary(holder, false);
            applySecondary(holder, false);
            applyPrimary(holder, true);
        }
    }

    public int getMode() {
        return mode;
    }

    public final void applyTertiary(ItemViewHolder viewHolder, boolean z) {
        viewHolder.setViewVisible(getTertiaryId(), z);
    }

    public final void applySecondary(ItemViewHolder viewHolder, boolean z) {
        viewHolder.setViewVisible(getSecondaryId(), z);
    }

    // A primary id of 0 means there is no such view
    public final void applyPrimary(ItemViewHolder viewHolder, boolean z) {
        int primaryId = getPrimaryId();
        if (primaryId != 0) {
            viewHolder.setViewVisible(primaryId, z);
        }
    }

    /**
     * Returns true whenever the primary id is 0, so enabled only matters for subclasses that do
     * have a primary view.
     */
    public final boolean hasFlag() {
        if (getPrimaryId() == 0) {
            return true;
        }
        return enabled;
    }

    public void setMode(int i) {
        mode = i;
    }
}
