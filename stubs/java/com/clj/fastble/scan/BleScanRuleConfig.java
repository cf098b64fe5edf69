// Stand-in for the FastBle library driving the BLE scan gun (a device, not rebuilt; not served by any registry):
// the scan rule; a scan reports its devices and ends after scanTimeOut milliseconds.
package com.clj.fastble.scan;

public class BleScanRuleConfig {
    long scanTimeOut = 10000;

    public long getScanTimeOut() {
        return scanTimeOut;
    }

    public static class Builder {
        private final BleScanRuleConfig config = new BleScanRuleConfig();

        /** The stand-in device connects at once either way. */
        public Builder setAutoConnect(boolean autoConnect) {
            return this;
        }

        public Builder setScanTimeOut(long millis) {
            config.scanTimeOut = millis;
            return this;
        }

        public BleScanRuleConfig build() {
            return config;
        }
    }
}
