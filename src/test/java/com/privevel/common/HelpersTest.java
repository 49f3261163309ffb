/*
 * Checks three shared helpers with plain JUnit and no database: the dual-list select markup from
 * StaticMethod.getMultiSelHTML3, DESUtils encrypt and decrypt round trips, and fixed-step row
 * sampling in two ExampleBean classes from different packages. Each test builds its own inputs, so
 * the tests share no state and can run in any order.
 */
package com.privevel.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.privevel.common.util.DESUtils;

import java.util.LinkedHashMap;

import org.junit.Test;

/**
 * Shared helpers: the dual-list multi-select, DES strings and row sampling.
 */
public class HelpersTest {

    @Test
    public void multiSelectListsLeftAndChosenOptions() {
        LinkedHashMap left = new LinkedHashMap();
        left.put("1", "有效");
        left.put("0", "无效");
        LinkedHashMap right = new LinkedHashMap();
        right.put("0", "无效");
        // Option "0" is in both maps, yet the assertions expect it only in the second list, so a
        // chosen option is left out of the first list, which holds just option "1".
        String html = StaticMethod.getMultiSelHTML3("src", "dst", "picked", left, right, 5);
        assertTrue(html.contains("name=src>\n        <option value='1'>有效</option>\n        </SELECT>"));
        assertTrue(html.contains("<option value='0'>无效</option>\n        </select>"));
        assertTrue(html.contains("<INPUT type=\"hidden\" name=picked>"));
    }

    @Test
    public void desDecryptsWhatItEncryptedUnderTheSameKeyOnly() throws Exception {
        String secret = new DESUtils().encrypt("密码abc");
        // The encrypted text must be lowercase hex; a fresh DESUtils decrypts it, while one built
        // with another key produces different text.
        assertTrue(secret.matches("[0-9a-f]+"));
        assertEquals("密码abc", new DESUtils().decrypt(secret));
        assertFalse(secret.equals(new DESUtils("other").encrypt("密码abc")));
    }

    @Test
    public void fixedStepSamplingTakesEveryThirdRow() {
        ExampleBean common = new ExampleBean();
        common.setTotalRecNum(30);
        common.setSamp_mode("3");
        common.setSamp_step(3);
        // setinitVal runs after total, mode and step are set; with step 3 the first value falls in
        // 0..2 and each later call adds 3, e.g. 1, 4, 7.
        common.setinitVal();
        com.privevel.common.db.common.ExampleBean db = new com.privevel.common.db.common.ExampleBean();
        db.setTotalRecNum(30);
        db.setSamp_mode("3");
        db.setSamp_step(3);
        db.setinitVal();
        int first = common.getNextVal();
        int dbFirst = db.getNextVal();
        assertTrue(first >= 0 && first < 3 && dbFirst >= 0 && dbFirst < 3);
        assertEquals(first + 3, common.getNextVal());
        assertEquals(first + 6, common.getNextVal());
        assertEquals(dbFirst + 3, db.getNextVal());
    }
}
