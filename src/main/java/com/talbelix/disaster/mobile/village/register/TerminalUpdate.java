/*
 * Carries the reply to a terminal address-book update: a string result code and a list of terminal
 * records. Neither class has setters or constructors, so the private fields can only be filled by
 * code that writes fields directly, such as a reflective JSON mapper or Java deserialization.
 * Callers read the result first, and only when it is "1" do they walk getData for the changed
 * terminals.
 */
package com.talbelix.disaster.mobile.village.register;

import java.util.List;

/**
 * 终端通讯录更新结果："1" 表示 data 中为更新的终端
 */
public class TerminalUpdate {
    /**
     * A String, unlike the int in TerminalRegister, so compare it with equals("1") and not with a
     * number.
     */
    private String result;
    /**
     * May be null when the reply carries no list. getData returns this list itself, so anything a
     * caller changes in it changes this object.
     */
    private List<Item> data;

    public String getResult() {
        return result;
    }

    public List<Item> getData() {
        return data;
    }

    /**
     * Static, so a mapper can create each record without an enclosing TerminalUpdate instance.
     */
    public static class Item {
        /**
         * Every field is kept as raw text, including the area codes and both date-times. Nothing
         * here parses or checks them.
         */
        private String terminalId;
        private String parentId;
        private String compassCard;
        private String imei;
        private String serialNumber;
        private String multicastAddress;
        private String provinceCode;
        private String cityCode;
        private String districtCode;
        /**
         * The lower-case "c" is part of both the field name and the getter, so a mapper that
         * matches by field or bean property name looks for the key townShipcode.
         */
        private String townShipcode;
        private String address;
        private String userName;
        private String terminalType;
        private String mobileModel;
        private String appId;
        private String realName;
        private String mobile;
        private String phone;
        private String cardType;
        /**
         * Timestamps stay as strings. Callers must parse them in whatever format the server sends.
         */
        private String createDateTime;
        private String updateDateTime;
        private String descr;

        public String getTerminalId() {
            return terminalId;
        }

        public String getParentId() {
            return parentId;
        }

        public String getCompassCard() {
            return compassCard;
        }

        public String getImei() {
            return imei;
        }

        public String getSerialNumber() {
            return serialNumber;
        }

        public String getMulticastAddress() {
            return multicastAddress;
        }

        public String getProvinceCode() {
            return provinceCode;
        }

        public String getCityCode() {
            return cityCode;
        }

        public String getDistrictCode() {
            return districtCode;
        }

        public String getTownShipcode() {
            return townShipcode;
        }

        public String getAddress() {
            return address;
        }

        public String getUserName() {
            return userName;
        }

        public String getTerminalType() {
            return terminalType;
        }

        public String getMobileModel() {
            return mobileModel;
        }

        public String getAppId() {
            return appId;
        }

        public String getRealName() {
            return realName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getPhone() {
            return phone;
        }

        public String getCardType() {
            return cardType;
        }

        public String getCreateDateTime() {
            return createDateTime;
        }

        public String getUpdateDateTime() {
            return updateDateTime;
        }

        public String getDescr() {
            return descr;
        }
    }
}
