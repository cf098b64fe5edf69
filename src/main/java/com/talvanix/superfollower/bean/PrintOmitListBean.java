/*
 * Holds a list of rows, each with the number in volumeNo and two "0"/"1" flags: one for whether
 * the row is selected and one for whether its label is printed.
 */
package com.talvanix.superfollower.bean;

import java.util.List;

public class PrintOmitListBean {

    /**
     * result : [{"volumeNo":"缸号","whetherSelect":"是否选择（0=否  1=是）","whetherPrint":"是否打印标签（0=否  1=是）"}]
     */

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * volumeNo : 缸号
         * whetherSelect : 是否选择（0=否  1=是）
         * whetherPrint : 是否打印标签（0=否  1=是）
         */

        private String volumeNo;
        /**
         * The flags are strings, so test them with "1".equals(value); null, which an unset field
         * holds, reads as neither documented value.
         */
        private String whetherSelect;
        private String whetherPrint;

        public String getVolumeNo() {
            return volumeNo;
        }

        public void setVolumeNo(String volumeNo) {
            this.volumeNo = volumeNo;
        }

        public String getWhetherSelect() {
            return whetherSelect;
        }

        public void setWhetherSelect(String whetherSelect) {
            this.whetherSelect = whetherSelect;
        }

        public String getWhetherPrint() {
            return whetherPrint;
        }

        public void setWhetherPrint(String whetherPrint) {
            this.whetherPrint = whetherPrint;
        }
    }
}
