/*
 * Wraps a list of sign records, each with a sign time, a creation time string, a latitude, a
 * longitude and an address. The list and every field stay null until set. All values, including
 * the coordinates, are strings that callers must parse or format themselves.
 */
package com.talvanix.superfollower.bean;

import java.util.List;

public class SignInfoListBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        private String signTime;

        /**
         * The coordinates are strings, so an empty or malformed value is caught only when a caller
         * parses it. For example, Double.parseDouble throws NumberFormatException on such a value.
         */
        private String latitude;

        private String longitude;

        private String createTimeStr;

        private String address;

        public String getSignTime() {
            return signTime;
        }

        public void setSignTime(String signTime) {
            this.signTime = signTime;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getCreateTimeStr() {
            return createTimeStr;
        }

        public void setCreateTimeStr(String createTimeStr) {
            this.createTimeStr = createTimeStr;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}
