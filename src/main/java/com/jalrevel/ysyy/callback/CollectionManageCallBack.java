/*
 * Callback for a collection list with three actions: select all, remove, and toggle manage mode.
 */
package com.jalrevel.ysyy.callback;


public interface CollectionManageCallBack {

    void selectAll(Boolean isChecked);

    void removeCollection();

    void changeManageStatus(Boolean mode);

}
