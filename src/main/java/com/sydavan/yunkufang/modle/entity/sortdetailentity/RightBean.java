/*
 * One row of the category detail grid: either a group header (title true) or a sub-category cell.
 * name is the text shown, imgsrc the icon name of a cell, tag the index of the group the row
 * belongs to (as text) and titleName the title of that group, so a header and its cells share the
 * same tag and titleName. The rows are built by the screen, not read from JSON.
 */
package com.sydavan.yunkufang.modle.entity.sortdetailentity;

public class RightBean {
    private String name;
    private String imgsrc;
    private String tag;
    private String titleName;
    private boolean isTitle;

    public RightBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getImgsrc() {
        return imgsrc;
    }

    public void setImgsrc(String imgsrc) {
        this.imgsrc = imgsrc;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public boolean isTitle() {
        return isTitle;
    }

    public void setTitle(boolean title) {
        isTitle = title;
    }

    @Override
    public String toString() {
        return "RightBean{" +
                "name='" + name + '\'' +
                ", tag='" + tag + '\'' +
                ", titleName='" + titleName + '\'' +
                ", isTitle=" + isTitle +
                '}';
    }
}
