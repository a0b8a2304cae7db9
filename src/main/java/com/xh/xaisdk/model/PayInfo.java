/*
 * Plain data for one purchase: the paying role and its server, the game's order id, the price,
 * product and quantity, plus free-form extra data. Level, VIP level, balance, amount and count are
 * ints, while SubmitInfo carries the same kinds of values as strings. Fields start as null or 0,
 * are set only through setters, and nothing checks their range or sign.
 */
package com.xh.xaisdk.model;

import org.json.JSONObject;

/**
 * 充值信息，amount 以分为单位
 */
public class PayInfo {
    private String roleId;
    private String roleName;
    private int roleLevel;
    private String serverId;
    private String serverName;
    private int vipLevel;
    /**
     * Balance as an int; it is 0 when the game never sets it.
     */
    private int balance;
    /**
     * The game's own order id; the pay test finds it again in the failure log written after
     * billing answers.
     */
    private String cpOrderId;
    /**
     * Example: 1050 here means 10.50 in the main currency unit, and the game test expects billing
     * to receive 10.5.
     */
    private int amount;
    private String productId;
    private String productName;
    private String productDesc;
    /**
     * Quantity of the product; 0 unless set.
     */
    private int count;
    private String notifyUrl;
    private String extraData;
    private String currencyType;
    private String roleCreateTime;
    private String guildName;
    /**
     * Extra keys as a JSON object, stored as the reference passed in.
     */
    private JSONObject others;

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public String getCpOrderId() {
        return cpOrderId;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public String getExtraData() {
        return extraData;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public void setCurrencyType(String currencyType) {
        this.currencyType = currencyType;
    }

    public String getRoleCreateTime() {
        return roleCreateTime;
    }

    public void setRoleCreateTime(String roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }

    public String getGuildName() {
        return guildName;
    }

    public void setGuildName(String guildName) {
        this.guildName = guildName;
    }

    public void setOthers(JSONObject others) {
        this.others = others;
    }

    /**
     * Only ids, amount and count appear here, so names, descriptions and extra data stay out of
     * any log line built from this.
     */
    @Override
    public String toString() {
        return "PayInfo{cpOrderId=" + cpOrderId + ", amount=" + amount + ", productId=" + productId
                + ", count=" + count + ", roleId=" + roleId + ", serverId=" + serverId + "}";
    }
}
