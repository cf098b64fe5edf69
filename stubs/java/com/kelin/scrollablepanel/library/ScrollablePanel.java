/*
 * Stand-in for the ScrollablePanel library (not served by any registry): shows a PanelAdapter's
 * grid as rows of cells that scroll together both ways. Every cell is created and bound once per
 * setPanelAdapter or notifyDataSetChanged (no recycling).
 */
package com.kelin.scrollablepanel.library;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class ScrollablePanel extends FrameLayout {
    private final LinearLayout grid;
    private PanelAdapter panelAdapter;

    public ScrollablePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        grid = new LinearLayout(context);
        grid.setOrientation(LinearLayout.VERTICAL);
        HorizontalScrollView horizontal = new HorizontalScrollView(context);
        horizontal.addView(grid);
        ScrollView vertical = new ScrollView(context);
        vertical.addView(horizontal);
        addView(vertical);
    }

    public void setPanelAdapter(PanelAdapter panelAdapter) {
        this.panelAdapter = panelAdapter;
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        grid.removeAllViews();
        if (panelAdapter == null) return;
        for (int row = 0; row < panelAdapter.getRowCount(); row++) {
            LinearLayout rowView = new LinearLayout(getContext());
            for (int column = 0; column < panelAdapter.getColumnCount(); column++) {
                RecyclerView.ViewHolder holder = panelAdapter.onCreateViewHolder(rowView,
                        panelAdapter.getItemViewType(row, column));
                rowView.addView(holder.itemView);
                panelAdapter.onBindViewHolder(holder, row, column);
            }
            grid.addView(rowView);
        }
    }
}
