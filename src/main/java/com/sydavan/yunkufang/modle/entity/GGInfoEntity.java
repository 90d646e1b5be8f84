/*
 * The notice shown above an address list (AddrEntityInfo.info): a title and a content text. The
 * address screens keep both and show the notice bar only when content is non-empty.
 */
package com.sydavan.yunkufang.modle.entity;

import java.io.Serializable;

@SuppressWarnings("serial")
public class GGInfoEntity implements Serializable {
    public String title;
    public String content;

    @Override
    public String toString() {
        return "GGInfoEntity{" +
                "title='" + title + '\'' +
                ", content='" + content + '\'' +
                '}';
    }
}
