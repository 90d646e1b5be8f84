/*
 * The same category tree as ShopTypeEntity (from /app/rest/categorylist with a type), with icon
 * names added: list holds the first-level categories (title, icon, sub) and sub the
 * second-level ones (id, title, icon). The sort screen hands the tree and its first-level list to
 * its detail fragment as arguments, so all three classes are Parcelable; writing and reading go
 * through the fields in declaration order, the nested list last.
 */
package com.sydavan.yunkufang.modle.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ShopTypeHotEntity implements Parcelable {
    private List<CategoryOneArrayBean> list;

    public ShopTypeHotEntity() {
    }

    protected ShopTypeHotEntity(Parcel in) {
        list = in.createTypedArrayList(CategoryOneArrayBean.CREATOR);
    }

    public List<CategoryOneArrayBean> getList() {
        return list;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(list);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ShopTypeHotEntity> CREATOR = new Creator<ShopTypeHotEntity>() {
        @Override
        public ShopTypeHotEntity createFromParcel(Parcel in) {
            return new ShopTypeHotEntity(in);
        }

        @Override
        public ShopTypeHotEntity[] newArray(int size) {
            return new ShopTypeHotEntity[size];
        }
    };

    @Override
    public String toString() {
        return "ShopTypeHotEntity{" +
                "list=" + list +
                '}';
    }

    public static class CategoryOneArrayBean implements Parcelable {
        private String title;
        private String icon;
        private List<CategoryTwoArrayBean> sub;

        public CategoryOneArrayBean() {
        }

        protected CategoryOneArrayBean(Parcel in) {
            title = in.readString();
            icon = in.readString();
            sub = in.createTypedArrayList(CategoryTwoArrayBean.CREATOR);
        }

        public String getTitle() {
            return title;
        }

        /**
         * The icon's name; the screens load it from the icon folder with a ".png" (or "_s.png")
         * suffix.
         */
        public String getIcon() {
            return icon;
        }

        public List<CategoryTwoArrayBean> getSub() {
            return sub;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(icon);
            dest.writeTypedList(sub);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<CategoryOneArrayBean> CREATOR = new Creator<CategoryOneArrayBean>() {
            @Override
            public CategoryOneArrayBean createFromParcel(Parcel in) {
                return new CategoryOneArrayBean(in);
            }

            @Override
            public CategoryOneArrayBean[] newArray(int size) {
                return new CategoryOneArrayBean[size];
            }
        };

        @Override
        public String toString() {
            return "CategoryOneArrayBean{" +
                    "title='" + title + '\'' +
                    ", icon='" + icon + '\'' +
                    ", sub=" + sub +
                    '}';
        }

        public static class CategoryTwoArrayBean implements Parcelable {
            private String id;
            private String title;
            private String icon;

            public CategoryTwoArrayBean() {
            }

            protected CategoryTwoArrayBean(Parcel in) {
                id = in.readString();
                title = in.readString();
                icon = in.readString();
            }

            /**
             * A numeric string; the sort screen opens the film list for id 4.
             */
            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getIcon() {
                return icon;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(id);
                dest.writeString(title);
                dest.writeString(icon);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<CategoryTwoArrayBean> CREATOR = new Creator<CategoryTwoArrayBean>() {
                @Override
                public CategoryTwoArrayBean createFromParcel(Parcel in) {
                    return new CategoryTwoArrayBean(in);
                }

                @Override
                public CategoryTwoArrayBean[] newArray(int size) {
                    return new CategoryTwoArrayBean[size];
                }
            };

            @Override
            public String toString() {
                return "CategoryTwoArrayBean{" +
                        "id='" + id + '\'' +
                        ", title='" + title + '\'' +
                        ", icon='" + icon + '\'' +
                        '}';
            }
        }
    }
}
