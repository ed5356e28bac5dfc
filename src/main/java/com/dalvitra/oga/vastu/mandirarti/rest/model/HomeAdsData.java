package com.dalvitra.oga.vastu.mandirarti.rest.model;

import java.util.List;

/**
 * The home-ads server's answer, read by Gson: the developer's other apps and the asking app's
 * latest version.
 */
public class HomeAdsData {
    private List<App> fullAdsSubList;
    private VersionData versionData;

    public List<App> getFullAdsSubList() {
        return fullAdsSubList;
    }

    public VersionData getVersionData() {
        return versionData;
    }

    public static class App {
        private String name;
        private String packageName;

        public String getName() {
            return name;
        }

        public String getPackageName() {
            return packageName;
        }
    }
}
