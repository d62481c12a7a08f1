/*
 * Holds the platform-list reply: a list under data whose entries carry a name and an id, exposed
 * through getters only.
 */
package com.yl.camscanner.ad.inter.bean;

import java.util.List;

/**
 * {"data":[{"name":"穿山甲","id":"..."}]}
 */
public class BeanAdPlatform {
    private List<Platform> data;

    public List<Platform> getData() {
        return data;
    }

    public static class Platform {
        private String name;
        private String id;

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }
    }
}
