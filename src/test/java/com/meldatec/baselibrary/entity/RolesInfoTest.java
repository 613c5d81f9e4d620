/*
 * Checks that dataNotEmpty names the first empty field, and that once roleId and roleName are set,
 * the next missing field reported is balance.
 */
package com.meldatec.baselibrary.entity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RolesInfoTest {
    @Test
    public void namesTheFirstEmptyField() {
        RolesInfo role = new RolesInfo();
        assertEquals("roleId不能为空", role.dataNotEmpty());
        role.setRoleId("r1");
        role.setRoleName("剑客");
        assertEquals("balance不能为空", role.dataNotEmpty());
    }
}
