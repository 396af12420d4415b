/*
 * Catalogue entry with a file path, duration, status, type and mp3_content text.
 */
package com.jalrevel.ysyy.entity;

public class CourseCatalogueBarInfo  {

    public int id;
    public String title;
    public String file_path;
    public String duration;
    public String create_time;
    public int status;
    public int type;
    public String mp3_content;

    public CourseCatalogueBarInfo() {
    }

    /**
     * is_play and isPlay are separate fields; setting one leaves the other unchanged.
     */
    public boolean is_play = false;

    public boolean isPlay;

    public boolean isPurchase = false;
}
