/*
 * What a row of an indexed list (IndexableLayout) must tell: the text it is indexed by, for a city
 * its name. The list is sorted and grouped by the first letter of that text's pinyin.
 */
package com.sydavan.yunkufang.view.weight;

public interface IndexableEntity {

    String getFieldIndexBy();
}
