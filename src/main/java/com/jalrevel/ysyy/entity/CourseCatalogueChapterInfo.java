/*
 * Groups a column's title and id with its list of CourseCatalogueBarInfo entries.
 */
package com.jalrevel.ysyy.entity;

import java.util.List;

public class CourseCatalogueChapterInfo {

    public String column_title;
    public int column_id;
    public List<CourseCatalogueBarInfo> summaryData;

    public CourseCatalogueChapterInfo() {
    }
}
