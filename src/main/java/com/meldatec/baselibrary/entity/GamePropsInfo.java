/*
 * Holds one in-game purchase order (server, role, item, price, quantity and order ids) in mutable
 * fields and validates it before use. dataNotEmpty checks propsPrice and propsNumber first, then a
 * fixed list of string fields in order. It returns either the NOTEMPTY sentinel or a message
 * naming the first failing value, so callers must compare the result rather than expect an
 * exception. getPropsPriceAtYuan derives a two-decimal display string from the integer price. The
 * partyName, roleBalance and roleVipLevel setters also write their new value to the debug log.
 */
package com.meldatec.baselibrary.entity;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class GamePropsInfo {
    public static final String NOTEMPTY = "XGDataNotEmpty";
    private String serverId = "";
    private String propsId = "";
    private String propsName = "";
    /**
     * Integer price that getPropsPriceAtYuan divides by 100 for display; dataNotEmpty rejects zero
     * and negative values, so the default of 0 fails until a price is set.
     */
    private int propsPrice = 0;//int
    /**
     * Defaults to 1, so it passes the dataNotEmpty check unless it is set to zero or below.
     */
    private int propsNumber = 1;//int
    private String propsDesc = "";
    private String roleId = "";
    private String roleName = "";
    private String roleLevel = "";
    private String serverName = "";
    private String extend = "";
    private String gameOrderId = "";
    private String roleVipLevel = "";
    private String roleBalance = "";
    private String partyName = "";
    private int count = 0;
    /**
     * Unlike the other string fields this one has no "" default and stays null until
     * setPayCallbackUrl is called; dataNotEmpty does not check it.
     */
    private String payCallbackUrl;

    // Returns NOTEMPTY when all required values are set, otherwise an error message
    public String dataNotEmpty() {
        // Name/value pairs for the string fields that must be non-empty; the order of this list
        // decides which field is named when several are empty.
        List<Field> list = new ArrayList<>();

        list.add(new Field("serverId", serverId));
        list.add(new Field("propsName", propsName));
        list.add(new Field("propsDesc", propsDesc));
        list.add(new Field("roleId", roleId));
        list.add(new Field("roleName", roleName));
        list.add(new Field("serverName", serverName));
        list.add(new Field("extend", extend));
        list.add(new Field("gameOrderId", gameOrderId));

        // The numeric checks run before any string field, so an order with price 0 and an empty
        // serverId reports the price, not serverId.
        if (propsPrice <= 0) {
            return "propsPrice赋值必须大于0";
        }

        if (propsNumber <= 0) {
            return "propsNumber赋值必须大于0";
        }
        // TextUtils.isEmpty counts both null and "" as empty, so a setter given null fails here
        // the same as an unset field; propsId, roleLevel, roleVipLevel, roleBalance, partyName,
        // count and payCallbackUrl are never checked.
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.isEmpty(list.get(i).value)) {
                return list.get(i).name + "不能为空";
            }
        }

        return NOTEMPTY;
    }

    public int getCount() {
        return count;
    }

    public String getExtend() {
        return extend;
    }

    public String getGameOrderId() {
        return gameOrderId;
    }

    public String getPartyName() {
        return partyName;
    }

    public String getPayCallbackUrl() {
        return payCallbackUrl;
    }

    public String getPropsDesc() {
        return propsDesc;
    }

    public String getPropsId() {
        return propsId;
    }

    public String getPropsName() {
        return propsName;
    }

    public int getPropsNumber() {
        return propsNumber;
    }

    public int getPropsPrice() {
        return propsPrice;
    }

    /**
     * Multiplies the stored price by 0.01 and formats it with two decimals: a price of 1234
     * becomes "12.34" and 5 becomes "0.05". String.format without a Locale uses the default
     * locale, so the decimal separator follows the device setting.
     */
    public String getPropsPriceAtYuan() {
        return String.format("%.2f", (float) (propsPrice * 0.01));
    }

    public String getRoleBalance() {
        return roleBalance;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getRoleVipLevel() {
        return roleVipLevel;
    }

    public String getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    public void setGameOrderId(String gameOrderId) {
        this.gameOrderId = gameOrderId;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
        Log.d("xigu===partyName:",partyName);
    }

    public void setPayCallbackUrl(String payCallbackUrl) {
        this.payCallbackUrl = payCallbackUrl;
    }

    public void setPropsDesc(String propsDesc) {
        this.propsDesc = propsDesc;
    }

    public void setPropsId(String propsId) {
        this.propsId = propsId;
    }

    public void setPropsName(String propsName) {
        this.propsName = propsName;
    }

    public void setPropsNumber(int propsNumber) {
        this.propsNumber = propsNumber;
    }

    public void setPropsPrice(int propsPrice) {
        this.propsPrice = propsPrice;
    }

    public void setRoleBalance(String roleBalance) {
        this.roleBalance = roleBalance;
        Log.d("xigu===roleBalance:",roleBalance);
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleVipLevel(String roleVipLevel) {
        this.roleVipLevel = roleVipLevel;
        Log.d("xigu===roleVipLevel:",roleVipLevel);
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    @Override
    public String toString() {
        // Labels serverName as gameServer and serverId as zoneId, and leaves out propsId, roleId,
        // roleName, roleLevel, gameOrderId and payCallbackUrl.
        return "GamePropsInfo{" +
                ", extend='" + extend + '\'' +
                ", gameServer='" + serverName + '\'' +
                ", propsName='" + propsName + '\'' +
                ", propsDesc='" + propsDesc + '\'' +
                ", propsPrice=" + propsPrice +
                ", propsNumber=" + propsNumber +
                ", zoneId='" + serverId + '\'' +
                ", roleVipLevel='" + roleVipLevel + '\'' +
                ", roleBalance='" + roleBalance + '\'' +
                ", partyName='" + partyName + '\'' +
                ", count='" + count + '\'' +
                '}';
    }


    private class Field {
        Field(String mName, String mValue) {
            this.name = mName;
            this.value = mValue;
        }

        String name = "";
        String value = "";
    }

}
