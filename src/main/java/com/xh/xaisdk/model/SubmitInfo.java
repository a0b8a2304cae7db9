/*
 * Plain data for one role report: the role's identity, level, gender and creation time, its
 * server, VIP level, power, profession and guild, and submitAction for the report point. Every
 * field but submitAction is a String, so numeric values such as level and power travel as text and
 * are never parsed here. Each field has a plain getter and setter with no checks.
 */
package com.xh.xaisdk.model;

import org.json.JSONObject;

/**
 * 上报的角色信息，submitAction 为上报点
 */
public class SubmitInfo {
    private String roleId;
    private String roleName;
    /**
     * Kept as text, so a value such as "3" is never checked to be numeric.
     */
    private String roleLevel;
    private String roleGender;
    private String roleCreateTime;
    private String serverId;
    private String serverName;
    private String vipLevel;
    private String power;
    private String professionId;
    private String professionName;
    private String guildId;
    private String guildName;
    private String guildTitleId;
    private String guildTitleName;
    /**
     * An int that defaults to 0 when never set, so an unset report point looks the same as point
     * 0.
     */
    private int submitAction;
    /**
     * Extra keys as a JSON object, for data that has no field of its own.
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

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getRoleGender() {
        return roleGender;
    }

    public void setRoleGender(String roleGender) {
        this.roleGender = roleGender;
    }

    public String getRoleCreateTime() {
        return roleCreateTime;
    }

    public void setRoleCreateTime(String roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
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

    public String getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public String getProfessionId() {
        return professionId;
    }

    public void setProfessionId(String professionId) {
        this.professionId = professionId;
    }

    public String getProfessionName() {
        return professionName;
    }

    public void setProfessionName(String professionName) {
        this.professionName = professionName;
    }

    public String getGuildId() {
        return guildId;
    }

    public void setGuildId(String guildId) {
        this.guildId = guildId;
    }

    public String getGuildName() {
        return guildName;
    }

    public void setGuildName(String guildName) {
        this.guildName = guildName;
    }

    public String getGuildTitleId() {
        return guildTitleId;
    }

    public void setGuildTitleId(String guildTitleId) {
        this.guildTitleId = guildTitleId;
    }

    public String getGuildTitleName() {
        return guildTitleName;
    }

    public void setGuildTitleName(String guildTitleName) {
        this.guildTitleName = guildTitleName;
    }

    public int getSubmitAction() {
        return submitAction;
    }

    public void setSubmitAction(int submitAction) {
        this.submitAction = submitAction;
    }

    /**
     * Returns the stored object itself, so edits made through the result change this SubmitInfo.
     */
    public JSONObject getOthers() {
        return others;
    }

    public void setOthers(JSONObject others) {
        this.others = others;
    }
}
