/*
 * Carries a list of UserListBean entries under a result object, each with a name, an id, a
 * headPicture and a per-user selection flag. Callers walk getResult(), then getUserList(), then
 * each entry.
 */
package com.talvanix.superfollower.bean;

import java.util.List;

public class SalersFollowersListBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private List<UserListBean> userList;

        public List<UserListBean> getUserList() {
            return userList;
        }

        public void setUserList(List<UserListBean> userList) {
            this.userList = userList;
        }

        public static class UserListBean {

            /**
             * isSelected is a primitive, so it starts false and is never null. Its accessors
             * isSelected and setSelected follow the bean pattern for a property named selected,
             * while the field keeps the is prefix. Marking a user changes only that entry.
             */
            private boolean isSelected;

            private String name;

            private String id;

            private String headPicture;

            public boolean isSelected() {
                return isSelected;
            }

            public void setSelected(boolean isSelected) {
                this.isSelected = isSelected;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getHeadPicture() {
                return headPicture;
            }

            public void setHeadPicture(String headPicture) {
                this.headPicture = headPicture;
            }
        }
    }
}
