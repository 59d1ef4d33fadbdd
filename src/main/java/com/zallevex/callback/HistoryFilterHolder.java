/*
 * Lets a component expose and replace the HistoryFilter it currently holds.
 */
package com.zallevex.callback;

public interface HistoryFilterHolder {

    HistoryFilter getFilter();

    void setFilter(HistoryFilter filter);

}
