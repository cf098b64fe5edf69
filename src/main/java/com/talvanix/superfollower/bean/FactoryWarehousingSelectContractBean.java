/*
 * Nests a list of ContractListBean inside a ResultBean under result. Reaching the contracts
 * therefore takes two null checks, first on getResult() and then on getContractList().
 */
package com.talvanix.superfollower.bean;

import java.util.List;

public class FactoryWarehousingSelectContractBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private List<ContractListBean> contractList;

        public List<ContractListBean> getContractList() {
            return contractList;
        }

        public void setContractList(List<ContractListBean> contractList) {
            this.contractList = contractList;
        }
    }
}
