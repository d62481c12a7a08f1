/*
 * Holds the ad-status reply in the shape of the example: a top-level code, an overall status under
 * data, and a status for each position named by positionKey. The fields have no setters and are
 * read only through the getters.
 */
package com.yl.camscanner.ad.inter.bean;

import java.util.List;

/**
 * {"code":0,"data":{"status":0,"posStatus":[{"positionKey":"GMNativeAd","status":0}]}}
 */
public class BeanAd {
    private int code;
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private int status;
        private List<PosStatus> posStatus;

        public int getStatus() {
            return status;
        }

        public List<PosStatus> getPosStatus() {
            return posStatus;
        }

        public static class PosStatus {
            private String positionKey;
            private int status;

            public String getPositionKey() {
                return positionKey;
            }

            public int getStatus() {
                return status;
            }
        }
    }
}
