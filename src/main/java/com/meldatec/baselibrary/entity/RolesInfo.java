/*
 * Holds one game character's profile as string fields: identity, currency, level, zone, guild,
 * party, profession, friends and creation time. It checks that every one of these fields is filled
 * in. dataNotEmpty rebuilds a name/value list from the current fields on each call and returns
 * either the NOTEMPTY sentinel or a message naming the first empty field. Setters store values as
 * given with no checks, so validation happens only when dataNotEmpty is called.
 */
package com.meldatec.baselibrary.entity;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class RolesInfo {
    /**
     * Same sentinel string as GamePropsInfo.NOTEMPTY; callers compare the result of dataNotEmpty
     * against it.
     */
    public static final String NOTEMPTY = "XGDataNotEmpty";

    String roleId = ""; //角色ID
    String roleName = ""; //角色名称
    String balance = ""; //游戏币
    String leval = ""; //角色等级
    String vipLevel = ""; //vip等级
    String zoneId = ""; //区服ID
    String zoneName = ""; //区服名称
    String guildName = ""; //工会名称
    String submitType = ""; //角色数据上传类型

    String roleCombat = ""; //角色战力
    String roleGender = ""; //性别
    String partyId = ""; //所属帮派
    String partyRoleName = ""; //帮派角色
    String partyRoleId = ""; //帮派角色id
    String professionId = ""; //职业id
    String profession = ""; //职业名称
    String friendList = ""; //好友列表
    String roleCreateTime = ""; //角色创建时间

    /**
     * Scratch list for dataNotEmpty kept as an instance field, so its contents persist between
     * calls and concurrent calls on one object share it.
     */
    List<Field> list = new ArrayList<>();

    // Returns NOTEMPTY when all values are set, otherwise an error message
    public String dataNotEmpty() {
        // Clearing first matters: without it the entries from earlier calls would stay ahead of
        // the new ones, and a field that was empty then but set since would still be reported.
        list.clear();
        // All 18 string fields are listed, so a freshly built object with its "" defaults fails on
        // roleId; a new field must get a line here or it goes unchecked.
        list.add(new Field("roleId", roleId));
        list.add(new Field("roleName", roleName));
        list.add(new Field("balance", balance));
        list.add(new Field("leval", leval));
        list.add(new Field("vipLevel", vipLevel));
        list.add(new Field("zoneId", zoneId));
        list.add(new Field("zoneName", zoneName));
        list.add(new Field("guildName", guildName));
        list.add(new Field("submitType", submitType));
        list.add(new Field("roleCombat", roleCombat));
        list.add(new Field("roleGender", roleGender));
        list.add(new Field("partyId", partyId));
        list.add(new Field("partyRoleName", partyRoleName));
        list.add(new Field("partyRoleId", partyRoleId));
        list.add(new Field("professionId", professionId));
        list.add(new Field("profession", profession));
        list.add(new Field("friendList", friendList));
        list.add(new Field("roleCreateTime", roleCreateTime));

        // TextUtils.isEmpty treats null and "" alike, so a setter given null fails here; the first
        // empty field in list order is the one named, e.g. empty guildName and partyId reports
        // guildName.
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.isEmpty(list.get(i).value)) {
                return list.get(i).name + "不能为空";
            }
        }
        return NOTEMPTY;
    }

    public String getBalance() {
        return balance;
    }

    public String getFriendList() {
        return friendList;
    }

    public String getGuildName() {
        return guildName;
    }

    public String getLeval() {
        return leval;
    }

    public String getPartyId() {
        return partyId;
    }

    public String getPartyRoleId() {
        return partyRoleId;
    }

    public String getPartyRoleName() {
        return partyRoleName;
    }

    public String getProfession() {
        return profession;
    }

    public String getProfessionId() {
        return professionId;
    }

    public String getRoleCombat() {
        return roleCombat;
    }

    public String getRoleCreateTime() {
        return roleCreateTime;
    }

    public String getRoleGender() {
        return roleGender;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getSubmitType() {
        return submitType;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public String getZoneId() {
        return zoneId;
    }

    public String getZoneName() {
        return zoneName;
    }

    /**
     * Setters assign without trimming or checking, so a value of only spaces passes dataNotEmpty,
     * since isEmpty tests only for null and zero length.
     */
    public void setBalance(String mBalance) {
        this.balance = mBalance;
    }

    public void setFriendList(String mFriendList) {
        this.friendList = mFriendList;
    }

    public void setGuildName(String mGuildName) {
        this.guildName = mGuildName;
    }

    public void setLeval(String mLeval) {
        this.leval = mLeval;
    }

    public void setPartyId(String mPartyId) {
        this.partyId = mPartyId;
    }

    public void setPartyRoleId(String mPartyRoleId) {
        this.partyRoleId = mPartyRoleId;
    }

    public void setPartyRoleName(String mPartyRoleName) {
        this.partyRoleName = mPartyRoleName;
    }

    public void setProfession(String mProfession) {
        this.profession = mProfession;
    }

    public void setProfessionId(String mProfessionId) {
        this.professionId = mProfessionId;
    }

    public void setRoleCombat(String mRoleCombat) {
        this.roleCombat = mRoleCombat;
    }

    public void setRoleCreateTime(String mRoleCreateTime) {
        this.roleCreateTime = mRoleCreateTime;
    }

    public void setRoleGender(String mRoleGender) {
        this.roleGender = mRoleGender;
    }

    public void setRoleId(String mRoleId) {
        this.roleId = mRoleId;
    }

    public void setRoleName(String mRoleName) {
        this.roleName = mRoleName;
    }

    public void setSubmitType(String mSubmitType) {
        this.submitType = mSubmitType;
    }

    public void setVipLevel(String mVipLevel) {
        this.vipLevel = mVipLevel;
    }

    public void setZoneId(String mZoneId) {
        this.zoneId = mZoneId;
    }

    public void setZoneName(String mZoneName) {
        this.zoneName = mZoneName;
    }


    /**
     * Name/value pair used only by dataNotEmpty; the constructor arguments overwrite the ""
     * initial values.
     */
    private class Field {
        Field(String mName, String mValue) {
            this.name = mName;
            this.value = mValue;
        }

        String name = "";
        String value = "";
    }

}
