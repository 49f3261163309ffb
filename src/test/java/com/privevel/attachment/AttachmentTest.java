/*
 * Integration tests that drive the attachment actions over HTTP, signed in as admin. Each test
 * checks its results three ways: in the returned pages, in the attachment, map, history and log
 * tables through JDBC, and in the stored files under data/. Helpers build form fields and
 * multipart file parts and make repeatable random content. Other helpers pull each new attachkey
 * out of a response page and read its row and stored bytes back. Most counts are taken per
 * attachkey or against a count taken before the action, so rows left by earlier tests do not
 * change them.
 */
package com.privevel.attachment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibatis.sqlmap.client.SqlMapClient;
import com.privevel.common.FileUpload;
import com.privevel.common.attachment.bo.AttachmentManage;
import com.privevel.test.WebTestSupport;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.codec.binary.Base64;
import org.junit.Test;

/**
 * Attachments, plain (T01_attachmentAction) and versioned (T01_attachment_newAction), and the
 * linking and copying of AttachmentManage, run through the webapp signed in as admin.
 */
public class AttachmentTest extends WebTestSupport {

    /**
     * Path prefix shared by every attachment action URL.
     */
    private static final String A = "/cmp/attachment/";

    /**
     * Builds an insertion-ordered map from alternating name and value arguments, so
     * fields("a","1","b","2") gives {a=1, b=2}.
     */
    private static Map<String, String> fields(String... kv) {
        Map<String, String> m = new LinkedHashMap<String, String>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put(kv[i], kv[i + 1]);
        }
        return m;
    }

    /**
     * Builds one multipart file part: the form field maps to a two-element array holding the
     * client file name and the bytes.
     */
    private static Map<String, Object[]> file(String field, String name, byte[] content) {
        return Collections.singletonMap(field, new Object[] {name, content});
    }

    /**
     * Produces deterministic pseudo-random content. The same n and seed always give the same
     * bytes, so uploads can be compared byte for byte with what comes back.
     */
    private static byte[] bytes(int n, long seed) {
        byte[] b = new byte[n];
        new Random(seed).nextBytes(b);
        return b;
    }

    /**
     * Takes the digits of the first element whose id is attachkey. A page without one fails the
     * test and uses the page itself as the failure message.
     */
    private static String attachkey(String page) {
        Matcher m = Pattern.compile("id=\"attachkey\">(\\d+)<").matcher(page);
        assertTrue(page, m.find());
        return m.group(1);
    }

    /**
     * Returns the whole T01_ATTACHMENT row keyed by column name. queryForMap throws if no row or
     * more than one row matches.
     */
    private static Map<String, Object> row(String attachkey) throws Exception {
        return jdbc().queryForMap("select * from T01_ATTACHMENT where ATTACHKEY=?", attachkey);
    }

    private static byte[] stored(String attachkey) throws Exception {
        // TPATH is resolved under data/, relative to the working directory of the test process.
        return Files.readAllBytes(new File("data/" + row(attachkey).get("TPATH")).toPath());
    }

    /**
     * Returns the single integer result of a query, such as a count or a max. A null result cannot
     * be unboxed to int.
     */
    private static int count(String sql, Object... args) throws Exception {
        return jdbc().queryForObject(sql, Integer.class, args);
    }

    /** Versioned upload under businesskey 111, as the upload dialog posts it. */
    private static String uploadVersioned(Client c, String type, String name, byte[] content) throws Exception {
        // Sends the fields exactly as the dialog posts them. The response page carries the
        // attachkey of the stored attachment.
        return c.postMultipart(A + "t01_attachment_new_upload_do.do", fields("attachtype", type,
            "businesskey", "111", "savetype", "2", "issave", "1", "isBack", ""), file("filename", name, content));
    }

    /**
     * Fifty names made in a tight loop from the same prefix and original name must all differ. Any
     * collision shows up as a set smaller than 50.
     */
    @Test
    public void savedNamesWithOnePrefixDoNotRepeat() throws Exception {
        FileUpload f = (FileUpload) spring().getBean("fileUpload");
        Set<String> names = new HashSet<String>();
        for (int i = 0; i < 50; i++) {
            names.add(f.makeSaveFileName("up", "a.txt"));
        }
        assertEquals(50, names.size());
    }

    @Test
    public void uploadTwoFilesAndReadThemBack() throws Exception {
        Client c = login("admin", "admin");
        String dialog = c.get(A + "t01_attachment_upload_type.do?programakey=P01&systemkey=bmp");
        // The type dialog must offer type 09 with its option value in code#name form, and it must
        // mention txt.
        assertTrue(dialog.contains("<option value=\"09#附件\">附件</option>") && dialog.contains("txt"));

        byte[] one = bytes(5000, 1);
        // Plain upload with the type given as code#name. The result page shows only the name part
        // under 类型.
        String result = c.postMultipart(A + "t01_attachment_upload_do.do", fields("attachtype", "09#附件",
            "systemkey", "bmp", "isBack", "", "rename", ""), file("filename", "one.pdf", one));
        assertTrue(result.contains("<td>类型</td><td>附件</td>"));
        String k1 = attachkey(result);
        byte[] two = bytes(3000, 2);
        // The doc dialog echoes the title parameter into its rename field.
        assertTrue(c.get(A + "t01_attachment_doc.do?attachtype=08&title=renamed").contains("value=\"renamed\""));
        // The second file goes through the doc action with a bare type code and a rename. Its
        // stored name takes the new base name and keeps the .zip extension.
        String k2 = attachkey(c.postMultipart(A + "t01_attachment_doc_do.do", fields("attachtype", "08",
            "systemkey", "bmp", "rename", "renamed"), file("filename", "two.zip", two)));

        assertEquals("one.pdf", row(k1).get("SFILENAME"));
        // 5000 bytes are recorded as 4, which is consistent with whole kilobytes rounded down
        // (5000 / 1024 = 4.88).
        assertEquals(4, ((Number) row(k1).get("FILESIZE")).intValue());
        assertEquals("renamed.zip", row(k2).get("SFILENAME"));
        // The map table keeps only the code part of 09#附件.
        assertEquals("09", jdbc().queryForObject("select ATTACHTYPE from T01_ATTACH_MAP where ATTACHKEY=?", String.class, k1));
        // The stored path of the doc upload begins with its type folder 08.
        assertTrue(((String) row(k2).get("TPATH")).startsWith("08" + File.separator));
        // The bytes on disk, and those served by both disp and read, all match what was sent.
        assertArrayEquals(one, stored(k1));
        assertArrayEquals(one, c.getBytes(A + "t01_attachment_disp.do?attachkey=" + k1));
        assertArrayEquals(two, c.getBytes(A + "t01_attachment_read.do?attachkey=" + k2));
    }

    /**
     * Three uploads of report.txt under businesskey 111 all resolve to one attachkey. The file on
     * disk is the last upload, and the two earlier contents become history versions.
     */
    @Test
    public void sameNameUnderOneRecordMakesVersionsWithHistoryAndLog() throws Exception {
        Client c = login("admin", "admin");
        assertTrue(c.get(A + "t01_attachment_new_upload.do?attachtype=08&businesskey=111&issave=1")
            .contains("name=\"businesskey\" value=\"111\""));
        byte[] v1 = "first".getBytes("UTF-8");
        String k = attachkey(uploadVersioned(c, "08", "report.txt", v1));
        // Links the new key to record 111, the same request that maps keys to 111 in
        // linkTwoAttachmentsToARecordAndCopyThem. This happens before the repeat uploads of the
        // same name.
        c.get(A + "t01_attachment_list.do?goTest=save&attachkeys=" + k);

        byte[] v2 = "second".getBytes("UTF-8");
        byte[] v3 = "third".getBytes("UTF-8");
        assertEquals(k, attachkey(uploadVersioned(c, "08", "report.txt", v2)));
        // stored under another type folder: the row follows the new file
        assertEquals(k, attachkey(uploadVersioned(c, "09", "report.txt", v3)));

        // The current file is the third upload, even though that upload named type 09.
        assertArrayEquals(v3, stored(k));
        // There are two archived versions. The his_disp reads below show version 1 holds v1 and
        // version 2 holds v2.
        assertEquals(2, count("select max(VERSIONUM) from T01_ATTACHMENT_HIS where ATTACHKEY=?", k));
        // By OPERATETYPE, '1' appears once, matching the single first upload, and '3' appears
        // twice, matching the two later uploads.
        assertEquals(1, count("select count(*) from T01_ATTACHMENT_LOG where ATTACHKEY=? and OPERATETYPE='1'", k));
        assertEquals(2, count("select count(*) from T01_ATTACHMENT_LOG where ATTACHKEY=? and OPERATETYPE='3'", k));

        assertArrayEquals(v3, c.getBytes(A + "t01_attachment_new_disp.do?attachkey=" + k));
        String list = c.post(A + "t01_attachment_new_his_list.do", fields("attachkey", k));
        assertTrue(list.contains("versionum=2") && list.contains("versionum=1"));
        assertArrayEquals(v1, c.getBytes(A + "t01_attachment_new_his_disp.do?attachkey=" + k + "&versionum=1"));
        assertArrayEquals(v2, c.getBytes(A + "t01_attachment_new_his_disp.do?attachkey=" + k + "&versionum=2"));
        // the read is logged after the file has been sent
        String reads = "select count(*) from T01_ATTACHMENT_LOG where ATTACHKEY=? and OPERATETYPE='4'";
        // Reads are logged after the response, so this polls up to 50 times at 100 ms, about 5 s,
        // for the three byte downloads above.
        for (int i = 0; i < 50 && count(reads, k) < 3; i++) {
            Thread.sleep(100);
        }
        // The count is exactly three, so the history list post adds no type '4' entry.
        assertEquals(3, count(reads, k));
    }

    /**
     * Follows the upload link on the welcome page with whatever businesskey the dialog carries. It
     * then checks that repeating an upload of a Chinese-named file keeps the key.
     */
    @Test
    public void aSecondUploadThroughTheWelcomeEntryMakesAVersion() throws Exception {
        Client c = login("admin", "admin");
        String welcome = c.get("/");
        Matcher entry = Pattern.compile("href=\"(/cmp/attachment/t01_attachment_new_upload.do[^\"]*)\"").matcher(welcome);
        assertTrue(entry.find());
        // The link is HTML-escaped in the page, so &amp; is turned back into & before it is
        // requested.
        String dialog = c.get(entry.group(1).replace("&amp;", "&"));
        // (?s) lets .* span line breaks. If the field is absent, replaceAll leaves the whole page
        // unchanged and the later asserts fail.
        String businesskey = dialog.replaceAll("(?s).*name=\"businesskey\" value=\"([^\"]*)\".*", "$1");
        Map<String, String> post = fields("attachtype", "08", "businesskey", businesskey, "savetype", "2", "issave", "1", "isBack", "");
        String k = attachkey(c.postMultipart(A + "t01_attachment_new_upload_do.do", post, file("filename", "方案.txt", bytes(10, 5))));
        assertEquals(k, attachkey(c.postMultipart(A + "t01_attachment_new_upload_do.do", post, file("filename", "方案.txt", bytes(20, 6)))));
        // The second upload leaves exactly one archived version.
        assertEquals(1, count("select max(VERSIONUM) from T01_ATTACHMENT_HIS where ATTACHKEY=?", k));
    }

    /**
     * Both create actions make a new attachment named from rename plus .doc, holding a
     * byte-for-byte copy of the template.
     */
    @Test
    public void createWordDocumentFromTemplate() throws Exception {
        Client c = login("admin", "admin");
        assertTrue(c.get(A + "t01_attachment_create.do?attachtype=08&title=memo&template=template.doc")
            .contains("value=\"memo\""));
        byte[] template = Files.readAllBytes(new File("data/template/template.doc").toPath());
        for (String path : new String[] {"t01_attachment_create_do.do", "t01_attachment_create_do2.do"}) {
            String page = c.post(A + path, fields("rename", "memo", "template", "template.doc", "attachtype", "08"));
            String k = attachkey(page);
            assertTrue(page.contains(A + "t01_attachment_disp.do?attachkey=" + k));
            assertEquals("memo.doc", row(k).get("SFILENAME"));
            assertEquals(0, ((Number) row(k).get("FILESIZE")).intValue());
            assertArrayEquals(template, stored(k));
        }
        // A template name that climbs out of the template folder gets the not-found message.
        assertTrue(c.post(A + "t01_attachment_create_do.do", fields("rename", "memo", "template", "../../pom.xml"))
            .contains("正文模版不存在！"));
    }

    /**
     * Creates draft.doc and saves edited bytes through the plain save. It then saves again through
     * the versioned save and checks that the plain-saved content became history version 1.
     */
    @Test
    public void onlineEditSavesTheEditedFile() throws Exception {
        Client c = login("admin", "admin");
        String k = attachkey(c.post(A + "t01_attachment_create_do.do", fields("rename", "draft", "template", "template.doc")));
        String control = c.get(A + "t01_attachment_control.do?attachkey=" + k + "&mode=edit");
        assertTrue(control.contains("draft.doc") && control.contains(A + "t01_attachment_save.do?attachkey=" + k));
        // The save actions take the file name Base64-encoded in the query string. draft.doc is 9
        // bytes, which gives 12 characters with no padding.
        String name = Base64.encodeBase64String("draft.doc".getBytes("UTF-8"));

        byte[] edited = bytes(3000, 3);
        c.postMultipart(A + "t01_attachment_save.do?attachkey=" + k + "&filename=" + name, fields(), file("EDITFILE", "x.doc", edited));
        // The response body is not inspected, only that the save answered with status 200.
        assertEquals(200, c.status);
        assertArrayEquals(edited, c.getBytes(A + "t01_attachment_disp.do?attachkey=" + k));
        // 3000 bytes are recorded as 2, again consistent with whole kilobytes rounded down (3000 /
        // 1024 = 2.93).
        assertEquals(2, ((Number) row(k).get("FILESIZE")).intValue());
        // The modifier recorded is the signed-in user.
        assertEquals("admin", row(k).get("MODIFIER"));
        // The close page only has to render.
        assertTrue(c.get(A + "t01_attach_control_close.do").contains("<body>"));

        assertTrue(c.get(A + "t01_attachment_new_control.do?attachkey=" + k + "&doctype=01")
            .contains(A + "t01_attachment_new_save.do?attachkey=" + k));
        byte[] again = bytes(5000, 4);
        // After this versioned save the stored file is the new content and the plain-saved content
        // sits in history.
        c.postMultipart(A + "t01_attachment_new_save.do?attachkey=" + k + "&filename=" + name + "&savetype=2&issave=1",
            fields(), file("EDITFILE", "x.doc", again));
        assertArrayEquals(again, stored(k));
        assertEquals(4, ((Number) row(k).get("FILESIZE")).intValue());
        // Version 1 holds the bytes from the plain save, not the template.
        assertArrayEquals(edited, c.getBytes(A + "t01_attachment_new_his_disp.do?attachkey=" + k + "&versionum=1"));
        assertEquals(1, count("select count(*) from T01_ATTACHMENT_LOG where ATTACHKEY=? and OPERATETYPE='3'", k));
    }

    /**
     * Takes a fresh attachkey straight from the sequence, so no row exists for it yet. The control
     * page then offers a blank document, and a .docx save under that key must still be readable
     * back.
     */
    @Test
    public void onlineSaveOfANewDocxDocumentCanBeReadBack() throws Exception {
        Client c = login("admin", "admin");
        // The sequence is read through dual, so the test database must accept that syntax.
        String k = jdbc().queryForObject("select T01_ATTACHMENT__ATTACHKEY.nextval from dual", String.class);
        assertTrue(c.get(A + "t01_attachment_control.do?attachkey=" + k).contains("空白文档.doc"));
        String name = Base64.encodeBase64String("plan.docx".getBytes("UTF-8"));
        byte[] content = bytes(2000, 7);
        c.postMultipart(A + "t01_attachment_save.do?attachkey=" + k + "&filename=" + name, fields(), file("EDITFILE", "x.docx", content));
        assertArrayEquals(content, c.getBytes(A + "t01_attachment_disp.do?attachkey=" + k));
    }

    /**
     * Uploads two files and links them to record 111, then copies them to record 222. It then
     * moves and copies again by calling AttachmentManage directly, the way actions do.
     */
    @Test
    public void linkTwoAttachmentsToARecordAndCopyThem() throws Exception {
        Client c = login("admin", "admin");
        String k1 = attachkey(c.postMultipart(A + "t01_attachment_doc_do.do", fields("attachtype", "08"),
            file("filename", "a.txt", "a".getBytes("UTF-8"))));
        String k2 = attachkey(c.postMultipart(A + "t01_attachment_doc_do.do", fields("attachtype", "08"),
            file("filename", "b.txt", "b".getBytes("UTF-8"))));

        String page = c.get(A + "t01_attachment_list.do?goTest=save&attachkeys=" + k1 + "," + k2);
        assertTrue(page.contains("<td>a.txt</td>") && page.contains("<td>b.txt</td>"));
        // The save request maps both keys to business record 111.
        assertEquals(2, count("select count(*) from T01_ATTACH_MAP where BUSINESSKEY='111' and ATTACHKEY in (?,?)", k1, k2));

        c.get(A + "t01_attachment_list.do?goTest=copy&attachkeys=" + k1 + "," + k2);
        // Matching on TPATH ties each 222 mapping to one of the original stored files.
        assertEquals(2, count("select count(*) from T01_ATTACH_MAP m join T01_ATTACHMENT a on a.ATTACHKEY=m.ATTACHKEY"
            + " where m.BUSINESSKEY='222' and a.TPATH in (select TPATH from T01_ATTACHMENT where ATTACHKEY in (?,?))", k1, k2));

        // the SqlMapClient forms, as actions call them through BaseAction.saveAttachment
        AttachmentManage am = (AttachmentManage) spring().getBean("attachmentManage");
        SqlMapClient sqlMap = (SqlMapClient) spring().getBean("sqlMapClient");
        // The keys come from the attachkeys parameter of the proxy request. The two checks below
        // show k1's mapping moves from 111 to REC1.
        am.saveAttachment(sqlMap, request(k1), "REC1");
        assertEquals("REC1", jdbc().queryForObject("select BUSINESSKEY from T01_ATTACH_MAP where ATTACHKEY=?", String.class, k1));
        assertEquals(0, count("select count(*) from T01_ATTACH_MAP where BUSINESSKEY='111' and ATTACHKEY=?", k1));
        // Only k1 is passed, so one REC2 mapping is expected.
        am.copyAttachment(sqlMap, request(k1), "REC2");
        assertEquals(1, count("select count(*) from T01_ATTACH_MAP where BUSINESSKEY='REC2'"));
    }

    /** A request that carries only the attachkeys parameter. */
    private static HttpServletRequest request(final String attachkeys) {
        // A dynamic proxy that implements HttpServletRequest. getParameter("attachkeys") returns
        // the given keys and every other call returns null, so a method with a primitive return
        // type would throw.
        return (HttpServletRequest) Proxy.newProxyInstance(AttachmentTest.class.getClassLoader(),
            new Class[] {HttpServletRequest.class}, new InvocationHandler() {
                public Object invoke(Object proxy, Method method, Object[] args) {
                    return "getParameter".equals(method.getName()) && "attachkeys".equals(args[0]) ? attachkeys : null;
                }
            });
    }

    /**
     * Oversized and disallowed uploads both come back with an error message and leave the
     * attachment row count unchanged.
     */
    @Test
    public void uploadOverTheSizeLimitOrOfADisallowedTypeIsRefused() throws Exception {
        Client c = login("admin", "admin");
        int before = count("select count(*) from T01_ATTACHMENT");
        // 10241 × 1024 = 10,487,808 bytes, one kilobyte more than 10 MB.
        assertTrue(c.postMultipart(A + "t01_attachment_upload_do.do", fields("attachtype", "08", "isBack", ""),
            file("filename", "big.txt", new byte[10241 * 1024])).contains("上传文件太大！"));
        // An .exe name is refused even with a single byte of content.
        assertTrue(c.postMultipart(A + "t01_attachment_upload_do.do", fields("attachtype", "08", "isBack", ""),
            file("filename", "run.exe", "x".getBytes("UTF-8"))).contains("不允许上传该类型的文件！"));
        assertEquals(before, count("select count(*) from T01_ATTACHMENT"));
    }
}
