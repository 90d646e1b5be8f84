/*
 * Supplies picker data: a list of banks and a list of areas, each area holding its own cities
 * list. All three nested types implement IPickerViewData, so a picker can show them directly,
 * banks by name and areas and cities by title. The nested classes are inner rather than static, so
 * an AreaItem needs an enclosing AreaEntity, which in turn needs a BankCardInfoEntity.
 */
package com.sydavan.yunkufang.modle.entity;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("serial")
public class BankCardInfoEntity implements Serializable {
    public List<BandItem> bank;
    public List<AreaEntity> area;

    @Override
    public String toString() {
        return "BankCardInfoEntity{" +
                "bank=" + bank +
                ", area=" + area +
                '}';
    }
    
    public class BandItem implements Serializable,IPickerViewData{
        public String code;
        public String name;
        
        @Override
        public String toString() {
            return "BandItem{" +
                    "code='" + code + '\'' +
                    ", name='" + name + '\'' +
                    '}';
        }
        
        /**
         * Returns name unchanged, so a null name gives a null label.
         */
        @Override
        public String getPickerViewText() {
            return name;
        }
    }
    
    public class AreaEntity implements Serializable,IPickerViewData{
        public String value;
        public String title;
        public List<AreaItem> cities;
        
        @Override
        public String toString() {
            return "AreaEntity{" +
                    "value='" + value + '\'' +
                    ", title='" + title + '\'' +
                    ", cities=" + cities +
                    '}';
        }
        
        /**
         * Shows title only; value is carried alongside it but is never displayed here.
         */
        @Override
        public String getPickerViewText() {
            return title;
        }
        
        /**
         * Same shape as AreaEntity without a cities list, so the hierarchy stops at two levels.
         */
        public class AreaItem implements Serializable,IPickerViewData{
            public String value;
            public String title;
            
            @Override
            public String toString() {
                return "AreaItem{" +
                        "value='" + value + '\'' +
                        ", title='" + title + '\'' +
                        '}';
            }
            
            @Override
            public String getPickerViewText() {
                return title;
            }
        }
    }
}
