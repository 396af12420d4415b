/*
 * Callback that receives the index of the row a picker wheel has settled on.
 */
package com.jalrevel.mclibrary.views.pickerview;

/**
 * 滚轮停在新的条目上时回调
 */
public interface LoopListener {

    void onItemSelect(int item);
}
