/*
 * Three-level region tree read from JSON, where each level carries id, parentId, title and a
 * checked flag. The first two levels hold typed child lists. The third leaves children as an
 * untyped Object, so Gson fills it with whatever structure arrives.
 */
package com.drarerix.voice.data;

import java.util.List;

public class AddressData  {

    /**
     * id : 1
     * parentId : 2
     * title : 北京
     */

        public String id;
        public String parentId;
        public String title;
        /**
         * Left false when the JSON omits it.
         */
        public boolean checked;
        public List<ChildrenBean> children;

    public static class ChildrenBean {
        /**
         * id : 2
         * parentId : 3
         * title : 天河区
         * children : {"id":3,"parentId":4,"title":"景德镇","children":{}}
         */

        public String id;
        public String parentId;
        public String title;
        public boolean checked;

        public List<ChildrenBean1> children;

        public static class ChildrenBean1 {
            /**
             * id : 4
             * parentId : 5
             * title : 浮梁县
             * children : {}
             */

            public String id;
            public String parentId;
            public String title;
            public boolean checked;
            /**
             * Untyped, so a JSON object here becomes a Gson map, not a typed node.
             */
            public Object children;
        }
    }
}
