/*
 * Holds a city id with a list of CityList entries, each carrying an id, a name and its own list of
 * JlEntity items. All fields are public and are read or written directly, and toString nests each
 * level's toString output.
 */
package com.sydavan.yunkufang.modle.entity;

import java.io.Serializable;
import java.util.List;

public class CityIdEntity  implements Serializable {
    public String city_id;
    public List<CityList> list;

    @Override
    public String toString() {
        return "CityIdEntity{" +
                "city_id='" + city_id + '\'' +
                ", list=" + list +
                '}';
    }

    /**
     * Static nested, so it needs no outer instance to be created.
     */
    public static class CityList implements Serializable {
        public String id;
        public String name;

        @Override
        public String toString() {
            return "CityList{" +
                    "id='" + id + '\'' +
                    ", name='" + name + '\'' +
                    ", list=" + list +
                    '}';
        }

        public List<JlEntity> list;
        public static class JlEntity implements Serializable {
            public String jl;

            @Override
            public String toString() {
                return "JlEntity{" +
                        "jl='" + jl + '\'' +
                        '}';
            }
        }

    }


}
