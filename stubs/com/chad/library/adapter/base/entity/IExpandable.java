// Stand-in for BaseRecyclerViewAdapterHelper's IExpandable (not served here): an item with sub items
// that the adapter can show or hide.
package com.chad.library.adapter.base.entity;

import java.util.List;

public interface IExpandable<T> {

    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    int getLevel();
}
