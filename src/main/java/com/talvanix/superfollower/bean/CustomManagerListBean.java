/*
 * Nests objects in two levels: the outer object wraps one ResultBean, which wraps a list of
 * CustomerListBean records carrying company, contact, phone, address, messaging and price-unit
 * strings. Reading a customer takes getResult(), then getCustomerList(), then an index, and each
 * step can give null when that level was never set. None of the three classes implements
 * Serializable, and none derives or checks a value.
 */
package com.talvanix.superfollower.bean;

import java.util.List;

public class CustomManagerListBean {

    /**
     * A single object rather than a list, unlike the list-valued result fields in the sibling
     * beans; when it is null, no customer list can be reached.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * The getter returns this exact list, so adding or removing entries through it changes
         * what later callers of getCustomerList see.
         */
        private List<CustomerListBean> customerList;

        public List<CustomerListBean> getCustomerList() {
            return customerList;
        }

        public void setCustomerList(List<CustomerListBean> customerList) {
            this.customerList = customerList;
        }

        public static class CustomerListBean {

            /**
             * showAddress and showPhone sit beside separate address and phone fields; nothing here
             * derives one from the other, so each must be set on its own.
             */
            private String showAddress;

            private String showContacts;

            private String showPhone;

            private String companyName;

            /**
             * The company identifier, name and abbreviation are independent strings, and nothing
             * checks that they agree.
             */
            private String companyId;

            private String companyAbbreviation;

            private String customerName;

            private String customerId;

            private String phone;

            /**
             * Province, city, area and address are four separate strings; callers that need one
             * display line must combine them.
             */
            private String province;

            private String city;

            private String area;

            private String address;

            private String weChat;

            /**
             * Kept as a String, and this class enforces no set of allowed values.
             */
            private String priceUnit;

            public String getShowAddress() {
                return showAddress;
            }

            public void setShowAddress(String showAddress) {
                this.showAddress = showAddress;
            }

            public String getShowContacts() {
                return showContacts;
            }

            public void setShowContacts(String showContacts) {
                this.showContacts = showContacts;
            }

            public String getShowPhone() {
                return showPhone;
            }

            public void setShowPhone(String showPhone) {
                this.showPhone = showPhone;
            }

            public String getCompanyName() {
                return companyName;
            }

            public void setCompanyName(String companyName) {
                this.companyName = companyName;
            }

            public String getCompanyId() {
                return companyId;
            }

            public void setCompanyId(String companyId) {
                this.companyId = companyId;
            }

            public String getCompanyAbbreviation() {
                return companyAbbreviation;
            }

            public void setCompanyAbbreviation(String companyAbbreviation) {
                this.companyAbbreviation = companyAbbreviation;
            }

            public String getCustomerName() {
                return customerName;
            }

            public void setCustomerName(String customerName) {
                this.customerName = customerName;
            }

            public String getCustomerId() {
                return customerId;
            }

            public void setCustomerId(String customerId) {
                this.customerId = customerId;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getArea() {
                return area;
            }

            public void setArea(String area) {
                this.area = area;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getWeChat() {
                return weChat;
            }

            public void setWeChat(String weChat) {
                this.weChat = weChat;
            }

            public String getPriceUnit() {
                return priceUnit;
            }

            public void setPriceUnit(String priceUnit) {
                this.priceUnit = priceUnit;
            }
        }
    }
}
