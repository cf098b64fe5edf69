/*
 * Carries one baseToken together with a list of seaShipmentId and uniqueNo pairs as plain mutable
 * bean properties, with no validation or defaults, so the list stays null until setUniqueNoList is
 * called.
 */
package com.talvanix.superfollower.bean;

import java.util.List;

public class UpdateUniqueNoBean {
    private String baseToken;
    private List<UniqueNoListBean> uniqueNoList;

    public String getBaseToken() {
        return baseToken;
    }

    public void setBaseToken(String baseToken) {
        this.baseToken = baseToken;
    }

    public List<UniqueNoListBean> getUniqueNoList() {
        return uniqueNoList;
    }

    public void setUniqueNoList(List<UniqueNoListBean> uniqueNoList) {
        this.uniqueNoList = uniqueNoList;
    }

    /**
     * Static nested, so pairs can be created on their own without an UpdateUniqueNoBean instance.
     */
    public static class UniqueNoListBean {
        private String seaShipmentId;
        private String uniqueNo;

        public String getSeaShipmentId() {
            return seaShipmentId;
        }

        public void setSeaShipmentId(String seaShipmentId) {
            this.seaShipmentId = seaShipmentId;
        }

        public String getUniqueNo() {
            return uniqueNo;
        }

        public void setUniqueNo(String uniqueNo) {
            this.uniqueNo = uniqueNo;
        }
    }
}
