/*
 * Holds a list of FactoryListBean rows together with one statistics object of four string totals:
 * sumVolume, sumKg, sumMeter and sumY. The totals are stored rather than derived from the rows, so
 * the class does nothing to keep the two in step.
 */
package com.talvanix.superfollower.bean;

import java.util.List;

public class StoreManagerFactoryListBean {

    private List<FactoryListBean> result;

    private StockStatisticBean stockStatistic;

    public List<FactoryListBean> getResult() {
        return result;
    }

    public void setResult(List<FactoryListBean> result) {
        this.result = result;
    }

    public StockStatisticBean getStockStatistic() {
        return stockStatistic;
    }

    public void setStockStatistic(StockStatisticBean stockStatistic) {
        this.stockStatistic = stockStatistic;
    }

    /**
     * The totals are strings, so adding or comparing them means parsing them first. A null total
     * and a total of zero are different values here.
     */
    public static class StockStatisticBean {

        private String sumVolume;

        private String sumKg;

        private String sumMeter;

        private String sumY;

        public String getSumVolume() {
            return sumVolume;
        }

        public void setSumVolume(String sumVolume) {
            this.sumVolume = sumVolume;
        }

        public String getSumKg() {
            return sumKg;
        }

        public void setSumKg(String sumKg) {
            this.sumKg = sumKg;
        }

        public String getSumMeter() {
            return sumMeter;
        }

        public void setSumMeter(String sumMeter) {
            this.sumMeter = sumMeter;
        }

        public String getSumY() {
            return sumY;
        }

        public void setSumY(String sumY) {
            this.sumY = sumY;
        }
    }
}
