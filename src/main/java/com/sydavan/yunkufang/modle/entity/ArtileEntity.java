/*
 * Wraps one page of results: a Page holding total, page and count, and a list of Alist rows. Page
 * and Alist are inner classes, not static ones, so each instance holds a reference to an enclosing
 * ArtileEntity and must be created through one.
 */
package com.sydavan.yunkufang.modle.entity;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("serial")
public class ArtileEntity implements Serializable{
    public Page pageinfo;
    public List<Alist> list;

    @Override
    public String toString() {
        return "ArtileEntity{" +
                "pageinfo=" + pageinfo +
                ", list=" + list +
                '}';
    }
    
    /**
     * total, page and count are strings, so callers must parse them before doing arithmetic, and
     * an empty or non-numeric value fails at that point.
     */
    public class Page implements Serializable{
        public String total;
        public String page;
        public String count;
        
        @Override
        public String toString() {
            return "Page{" +
                    "total='" + total + '\'' +
                    ", page='" + page + '\'' +
                    ", count='" + count + '\'' +
                    '}';
        }
    }
    
    /**
     * toString leaves out is_reward, times and secret_id.
     */
    public class Alist implements Serializable{
        public String id;
        public String author;
        public String title;
        public String is_reward;
        public String create_ts;// 首次上传时间戳
        public String update_ts;//更新时间戳
        public String times;
        public String secret_id;
        
        @Override
        public String toString() {
            return "Alist{" +
                    "id='" + id + '\'' +
                    ", author='" + author + '\'' +
                    ", title='" + title + '\'' +
                    ", create_ts='" + create_ts + '\'' +
                    ", update_ts='" + update_ts + '\'' +
                    '}';
        }
    }
}
