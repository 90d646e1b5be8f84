/*
 * The city list answer of /app/rest/citylist/: the hot cities and the full list. HotCity carries a
 * public id and name, and is also the row type of the city search history, which keeps the id as
 * text. CityListEntity keeps its id and name behind accessors; the city screens build extra rows
 * from it themselves, a "locating..." row from a name alone and hot-city rows through the setters.
 * Ids are strings throughout, and the screens parse them as numbers for the history table.
 */
package com.sydavan.yunkufang.modle;

import com.sydavan.yunkufang.view.weight.IndexableEntity;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("serial")
public class CityEntity implements Serializable {
    public List<HotCity> hot;
    public List<CityListEntity> list;

    @Override
    public String toString() {
        return "CityEntity{" +
                "hot=" + hot +
                ", list=" + list +
                '}';
    }

    public static class HotCity implements Serializable {
        public String id;
        public String name;

        @Override
        public String toString() {
            return "HotCity{" +
                    "id='" + id + '\'' +
                    ", name='" + name + '\'' +
                    '}';
        }
    }

    public static class CityListEntity implements Serializable, IndexableEntity {
        private String id;
        private String name;

        public CityListEntity() {
        }

        @Override
        public String getFieldIndexBy() {
            return name;
        }

        /**
         * A row with a name and no id, such as the placeholder shown while locating.
         */
        public CityListEntity(String name) {
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return "CityListEntity{" +
                    "id='" + id + '\'' +
                    ", name='" + name + '\'' +
                    '}';
        }
    }
}
