package com.privevel.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.junit.Test;

/**
 * The start: the welcome page asks for sign-in, a seeded user signs in, a wrong password is
 * refused, and the code-table cache serves the seeded rows.
 */
public class SignInTest extends WebTestSupport {

    @Test
    public void welcomePageAsksForSignInThenShowsTheUser() throws Exception {
        Client anonymous = new Client();
        assertTrue(anonymous.get("/").contains("name=\"password\""));
        assertTrue(anonymous.url.contains("/login"));

        Client admin = login("admin", "admin");
        assertTrue(admin.get("/").contains("管理员"));
    }

    @Test
    public void wrongPasswordShowsTheSignInAgain() throws Exception {
        Client client = login("admin", "wrong");
        assertTrue(client.get("/").contains("name=\"password\""));
    }

    @Test
    public void cacheServesSeededCodeTables() throws Exception {
        com.privevel.common.jcs.CatchManager cm =
            (com.privevel.common.jcs.CatchManager) spring().getBean("catchManager");
        Map status = cm.getMapFromCache("T10001");
        assertEquals("有效", status.get("1"));
        assertEquals("用户一", cm.getMapFromCache("t00_user").get("user1"));
    }
}
