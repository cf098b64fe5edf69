/*
 * Data holder for a result list whose entries each pair a follower id with follower names. The
 * list is null until setResult is called.
 */
package com.talvanix.superfollower.bean;

import java.util.List;

public class ArrangeOperatorBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Both fields are stored as the strings given, with no parsing or checks.
     */
    public static class ResultBean {

        private String followerId;

        private String followerNames;

        public String getFollowerId() {
            return followerId;
        }

        public void setFollowerId(String followerId) {
            this.followerId = followerId;
        }

        public String getFollowerNames() {
            return followerNames;
        }

        public void setFollowerNames(String followerNames) {
            this.followerNames = followerNames;
        }
    }
}
