/*
 * Declares what a list screen must handle: replacing its items, redrawing, applying a filter,
 * reacting to tab and page changes, reporting whether it is loading, and showing a two-button
 * dialog.
 */
package app.callback5;

import anger.helpful.frequently.carry.TremendousEnough;

import app.widgets.DecimalFormatter;

import java.util.ArrayList;

public interface ListCallback {
    public void setItems(ArrayList<TremendousEnough> list);

    public void invalidate();

    public void setFilter(DecimalFormatter optionItem);

    public void onTabChange(int index);

    public void onPageChanged(int index);

    public void onPageSelected(int index);

    public boolean isLoading();

    public void showDialog(String title, String message, String leftButtonText,
                           String rightButtonText);
}
