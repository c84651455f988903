/*
 * Plain data holder for a three-level area tree. Each top-level area lists child areas, and each
 * child lists its own children. Every level carries the same id, name, parent id and hot flag
 * fields.
 */
package com.lorrevex.drivers.ui.city.bean;

import java.util.List;

public class AreasBean {

    public int id;
    public String name;
    public int parent_id;
    public int is_hot;
    public List<ChildrenBeanX> children;


    public static class ChildrenBeanX {
        public int id;
        public String name;
        public int parent_id;
        public int is_hot;
        public List<ChildrenBean> children;


        public static class ChildrenBean {

            public int id;
            public String name;
            public int parent_id;
            public int is_hot;

        }
    }
}
