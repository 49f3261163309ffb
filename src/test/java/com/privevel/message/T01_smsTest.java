/*
 * Drives the internal message pages through HTTP clients signed in as user1, user2 and admin, then
 * checks the stored rows directly with SQL: one header row in T01_SMS per message and one row per
 * recipient in T01_SMS_PERSON. Each test makes a title from the nanosecond clock and finds its
 * message by that title, so runs against a shared database stay apart. The usual path is compose,
 * then assert FLAG, STATUS and SENDTIME on the header and ISREAD or STATUS on each recipient row.
 * Because every test writes to the same tables, counts are compared with live totals, never with
 * fixed numbers.
 */
package com.privevel.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.privevel.common.message.bo.Sms_tg;
import com.privevel.test.WebTestSupport;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * Internal messages (T01_smsAction, Sms_tg) through the webapp: user1 (A) writes to user2 (B) and
 * admin (C).
 */
public class T01_smsTest extends WebTestSupport {

    private static final String M = "/cmp/message/";

    /**
     * Reads the arguments as alternating key and value, so an odd count fails on the last key with
     * ArrayIndexOutOfBoundsException; the LinkedHashMap keeps the form fields in the order given.
     */
    private static Map<String, String> fields(String... kv) {
        Map<String, String> m = new LinkedHashMap<String, String>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put(kv[i], kv[i + 1]);
        }
        return m;
    }

    private static String title() {
        // The key lookup below expects exactly one row per title, so titles must differ between
        // tests; the nanosecond clock gives values such as "t123456789".
        return "t" + System.nanoTime();
    }

    private static String key(String title) throws Exception {
        return jdbc().queryForObject("select SMSKEY from T01_SMS where SMSTITLE=?", String.class, title);
    }

    private static Map<String, Object> sms(String smskey) throws Exception {
        return jdbc().queryForMap("select * from T01_SMS where SMSKEY=?", smskey);
    }

    /**
     * Only rows with STATUS '1' match, so after a recipient deletes the message this lookup finds
     * no row.
     */
    private static String isread(String smskey, String user) throws Exception {
        return jdbc().queryForObject("select ISREAD from T01_SMS_PERSON where SMSKEY=? and USERNAME=? and STATUS='1'",
            String.class, smskey, user);
    }

    private static int count(String sql, Object... args) throws Exception {
        return jdbc().queryForObject(sql, Integer.class, args);
    }

    /** A composes to user2 and admin and sends at once (issend 1) or keeps it (issend 0). */
    private static String compose(Client a, String title, String issend, String attachkeys) throws Exception {
        // Loads the compose form in the same session before posting it, the same order a browser
        // follows.
        a.get(M + "addT01_sms.do");
        // Posts the receiver codes together with their display names; issend "1" sends at once and
        // "0" keeps a draft, and the new key is then found by title.
        a.post(M + "addT01_smsok.do", fields("receiver", "user2,admin", "receiver_disp", "用户二,管理员",
            "smstitle", title, "smscontent", "内容 " + title, "tg", "0", "smstimer", "", "issend", issend,
            "attachkeys", attachkeys));
        return key(title);
    }

    @Test
    public void sendToTwoWithAttachmentAndQuickAndSupervisionSend() throws Exception {
        Client a = login("user1", "user1");
        // Uploads a small text file as attachment type 31 and reads the new attachment key out of
        // the returned page with the regex below.
        String page = a.postMultipart("/cmp/attachment/t01_attachment_upload_do.do", fields("attachtype", "31"),
            Collections.singletonMap("filename", new Object[] {"note.txt", "hello".getBytes("UTF-8")}));
        Matcher m = Pattern.compile("id=\"attachkey\">(\\d+)<").matcher(page);
        assertTrue(page, m.find());
        // A receiver passed in the URL comes back already filled in on the form, as its display
        // name.
        String compose = a.get(M + "addT01_sms.do?receiver=user2");
        assertTrue(compose.contains("value=\"用户二\""));

        String title = title();
        String smskey = compose(a, title, "1", m.group(1));
        Map<String, Object> row = sms(smskey);
        assertEquals("user1", row.get("SENDER"));
        assertEquals("用户二,管理员", row.get("RECEIVER"));
        assertEquals("1", row.get("FLAG"));
        assertEquals("1", row.get("STATUS"));
        assertTrue(row.get("SENDTIME") != null);
        assertEquals("0", isread(smskey, "user2"));
        assertEquals("0", isread(smskey, "admin"));
        // Sending links the attachment to the message under the business key "SMS" plus the
        // message key, so message key 42 gives SMS42.
        assertEquals("SMS" + smskey, jdbc().queryForObject(
            "select BUSINESSKEY from T01_ATTACH_MAP where ATTACHKEY=?", String.class, m.group(1)));
        assertTrue(login("user2", "user2").get(M + "getT01_smsDisp.do?smskey=" + smskey).contains("note.txt"));

        assertTrue(a.get(M + "addT01_sms_send.do?receiver=user2&smscontent=x").contains("addT01_sms_sendok.do"));
        String quick = title();
        String outbox = a.post(M + "addT01_sms_sendok.do", fields("receiver", "user2", "receiver_disp", "用户二",
            "smstitle", quick, "smscontent", "q"));
        // Counts all of user1's active sent messages, including those from other tests, which is
        // why the check is "more than one" and not an exact number.
        String sent = "select count(*) from T01_SMS where SENDER='user1' and FLAG='1' and STATUS='1'";
        // the outbox that follows lists every sent message, not only the one just sent
        assertTrue(count(sent) > 1 && outbox.contains("共" + count(sent) + "条"));
        // The supervision form posts to its own send action, and after sending the same outbox
        // total is shown.
        assertTrue(a.get(M + "addT01_sms_forSupervision.do?receiver=user2")
            .contains("addT01_sms_sendok_forSupervision.do"));
        String supervision = title();
        outbox = a.post(M + "addT01_sms_sendok_forSupervision.do", fields("receiver", "user2", "receiver_disp", "用户二",
            "smstitle", supervision, "smscontent", "s"));
        assertTrue(outbox.contains("共" + count(sent) + "条"));
        // Both quick sends must be stored as sent (FLAG 1) and still unread for user2.
        for (String t : new String[] {quick, supervision}) {
            assertEquals("1", sms(key(t)).get("FLAG"));
            assertEquals("0", isread(key(t), "user2"));
        }
    }

    @Test
    public void draftIsEditedThenSentAndASentOneIsRefused() throws Exception {
        Client a = login("user1", "user1");
        String title = title();
        // issend "0" stores a draft with FLAG 0: user1's flag=0 list shows it, while user2's inbox
        // does not.
        String smskey = compose(a, title, "0", "");
        assertEquals("0", sms(smskey).get("FLAG"));
        assertTrue(a.get(M + "getT01_smsList1.do?flag=0&newsearchflag=1").contains(title));
        assertFalse(login("user2", "user2").get(M + "getT01_smsList2.do?newsearchflag=1").contains(title));

        // Editing a draft refills the receivers as codes, not display names.
        String edit = a.post(M + "modifyT01_sms.do", fields("selectkey", smskey));
        assertTrue(edit.contains("modifyT01_smsDo.do") && edit.contains("value=\"user2,admin\""));
        // Narrowing the receivers to user2 alone rewrites the display names and leaves one active
        // recipient row.
        a.post(M + "modifyT01_smsDo.do", fields("smskey", smskey, "receiver", "user2", "receiver_disp", "用户二",
            "smstitle", title, "smscontent", "改", "tg", "0", "issend", "0"));
        assertEquals("用户二", sms(smskey).get("RECEIVER"));
        assertEquals(1, count("select count(*) from T01_SMS_PERSON where SMSKEY=? and STATUS='1'", smskey));

        String sent = a.post(M + "sendT01_smsDo.do", fields("selectkey", smskey));
        assertTrue(sent.contains(title));
        assertEquals("1", sms(smskey).get("FLAG"));
        assertTrue(sms(smskey).get("SENDTIME") != null);
        // When the draft has been sent, the edit action shows its refusal message and no longer
        // shows the form.
        String refused = a.post(M + "modifyT01_sms.do", fields("selectkey", smskey));
        assertTrue(refused, refused.contains("该消息已经发送,您将不能修改！"));
    }

    @Test
    public void inboxPollAndReadingMarksItRead() throws Exception {
        // Marks every user2 recipient row read, so the poll starts with an empty body; after one
        // new message arrives it returns "1".
        jdbc().update("update T01_SMS_PERSON set ISREAD='1' where USERNAME='user2'");
        Client b = login("user2", "user2");
        assertEquals("", b.get(M + "getT01_sms_noReadNew.do?flag=0"));
        String title = title();
        String smskey = compose(login("user1", "user1"), title, "1", "");

        assertEquals("1", b.get(M + "getT01_sms_noReadNew.do?flag=0"));
        assertTrue(b.get(M + "getT01_smsList.do?newsearchflag=1").contains(title));
        assertTrue(b.get(M + "getT01_smsList2.do?newsearchflag=1").contains(title));
        String more = b.get(M + "getSmsListMore.do?newsearchflag=1");
        assertTrue(more.contains(title) && more.contains("用户一"));

        // Opening the message marks only the reader's own row read; admin's copy stays at "0" and
        // the poll is empty again.
        String read = b.get(M + "getT01_smsDisp.do?smskey=" + smskey + "&flag=0");
        assertTrue(read.contains("内容 " + title));
        assertEquals("1", isread(smskey, "user2"));
        assertEquals("0", isread(smskey, "admin"));
        assertEquals("", b.get(M + "getT01_sms_noReadNew.do?flag=0"));
    }

    @Test
    public void outboxListsWhatASent() throws Exception {
        String title = title();
        Client a = login("user1", "user1");
        compose(a, title, "1", "");
        // List1 with flag=1 is the sender's own outbox, so user2's list1 does not include a
        // message user1 sent.
        assertTrue(a.get(M + "getT01_smsList1.do?flag=1&newsearchflag=1").contains(title));
        assertFalse(login("user2", "user2").get(M + "getT01_smsList1.do?flag=1&newsearchflag=1").contains(title));
    }

    @Test
    public void deleteFromInboxLeavesTheOtherCopyAndFromOutbox() throws Exception {
        Client a = login("user1", "user1");
        Client b = login("user2", "user2");
        String title = title();
        String smskey = compose(a, title, "1", "");

        // Deleting from the inbox sets only user2's recipient row to STATUS 0; admin still sees
        // the message.
        assertFalse(b.post(M + "deleteT01_sms_personDo.do", fields("selectkey", smskey)).contains(title));
        assertEquals("0", jdbc().queryForObject(
            "select STATUS from T01_SMS_PERSON where SMSKEY=? and USERNAME='user2'", String.class, smskey));
        assertTrue(login("admin", "admin").get(M + "getSmsListMore.do?newsearchflag=1").contains(title));

        // Deleting from the outbox (flag 1) marks the header row STATUS 0 instead of removing it.
        assertFalse(a.post(M + "deleteT01_smsDo.do", fields("selectkey", smskey, "flag", "1")).contains(title));
        assertEquals("0", sms(smskey).get("STATUS"));
    }

    @Test
    public void insertSmsQueuesAMessageForB() throws Exception {
        // Calls the bean directly: title, content, sender, receiver codes, and a timer string that
        // is stored unchanged; the receiver code is stored as its display name.
        Sms_tg smsTg = (Sms_tg) spring().getBean("sms_tg");
        String title = title();
        assertTrue(smsTg.insert_sms(title, "排队", "user1", Arrays.asList("user2"), "2030-01-01 08:00:00"));
        Map<String, Object> row = sms(key(title));
        assertEquals("user1", row.get("SENDER"));
        assertEquals("用户二", row.get("RECEIVER"));
        assertEquals("2030-01-01 08:00:00", row.get("SMSTIMER"));
        assertEquals("0", isread(key(title), "user2"));
        assertTrue(login("user2", "user2").get(M + "getT01_smsList2.do?newsearchflag=1").contains(title));
    }

    @Test
    public void sendingWithNoReceiverFailsAndLeavesNoMessage() throws Exception {
        String title = title();
        // An empty receiver makes the send fail with an error that names the USERNAME column, and
        // no header row with that title is left behind.
        String page = login("user1", "user1").post(M + "addT01_smsok.do", fields("receiver", "", "smstitle", title,
            "smscontent", "x", "tg", "0", "issend", "1"));
        assertTrue(page, page.contains("class=\"message\"") && page.contains("USERNAME"));
        assertEquals(0, count("select count(*) from T01_SMS where SMSTITLE=?", title));
    }
}
