/*
 * Drives the workflow module over HTTP as two signed-in users and checks the results both in the
 * returned HTML and in the engine's tables. The helpers send what a browser would. start posts the
 * new-form fields to handle.do and reads the new id from the page. fields collects named inputs
 * from HTML. advance goes edit.do, then choose.do, then handle.do. current reads the step and
 * owner from T01_OS_CURRENTSTEP. All tests share one server and database, so each creates its own
 * instances and asserts only on their ids.
 */
package com.privevel.workflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.privevel.test.WebTestSupport;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * Form workflows through the running webapp: admin (A) starts and submits the sample form
 * T01_WF_APPLY, user2 (B) approves or sends it back; batch handling, deleting, the flow trace,
 * and the rules they rest on.
 */
public class WorkflowTest extends WebTestSupport {

    /**
     * Every action path below is relative to this prefix.
     */
    private static final String CMP = "/cmp/workflow/";

    /**
     * kv holds names and values in turn. An odd length throws ArrayIndexOutOfBoundsException at
     * kv[i + 1]. For example, post(a, "choose.do", "WORKFLOW_ID", "5") posts {WORKFLOW_ID=5} to
     * /cmp/workflow/choose.do.
     */
    private static String post(Client c, String action, String... kv) throws Exception {
        Map<String, String> f = new LinkedHashMap<String, String>();
        for (int i = 0; i < kv.length; i += 2) {
            f.put(kv[i], kv[i + 1]);
        }
        return c.post(CMP + action, f);
    }

    /** Starts an instance from the new form as the page posts it; returns its id. */
    private static long start(Client a, String title) throws Exception {
        // The new form is fetched only to check that it offers P0001. Its HTML is not parsed; the
        // post below lists every field itself.
        String form = a.get(CMP + "new.do?WORKFLOW_NAME=T01_WF_APPLY&target=failure");
        assertTrue(form.contains("P0001"));
        // WORKFLOW_ID -1 is posted in place of an existing id, and the response is expected to
        // show the id the server gave the instance.
        String page = post(a, "handle.do", "WORKFLOW_ID", "-1", "WORKFLOW_NAME", "T01_WF_APPLY",
            "WORKFLOW_MODE", "edit", "PROJECTKEY", "P0001", "target", "done", "TITLE", title, "CONTENT", "c");
        // Reads the id from the element whose id is WORKFLOW_ID. For example, id="WORKFLOW_ID">42<
        // yields 42.
        Matcher m = Pattern.compile("id=\"WORKFLOW_ID\">(\\d+)<").matcher(page);
        assertTrue(page, m.find());
        // After starting, the page is still in edit mode for its creator.
        assertTrue(page.contains("id=\"WORKFLOW_MODE\">edit<"));
        return Long.parseLong(m.group(1));
    }

    /** The named fields of the first form of a page (inputs and textareas), as a browser posts them. */
    private static Map<String, String> fields(String html) {
        Map<String, String> f = new LinkedHashMap<String, String>();
        // Has three alternatives: a hidden input, a plain input with name before value, and a
        // textarea. Attributes must appear in exactly this order, or the element is skipped. Every
        // match in the given text is collected, and a later duplicate name overwrites an earlier
        // one.
        Matcher m = Pattern.compile("<input type=\"hidden\" name=\"(\\w+)\" value=\"([^\"]*)\"|<input name=\"(\\w+)\" value=\"([^\"]*)\""
            + "|<textarea name=\"(\\w+)\"[^>]*>([^<]*)</textarea>").matcher(html);
        while (m.find()) {
            // Picks the alternative that matched: groups 1/2, 3/4 or 5/6. For example, <textarea
            // name="CONTENT" rows="3">c</textarea> gives CONTENT=c through groups 5 and 6.
            int g = m.group(1) != null ? 1 : m.group(3) != null ? 3 : 5;
            f.put(m.group(g), m.group(g + 1));
        }
        return f;
    }

    /** As a person advances a task: the edit form (with edits) posted to choose.do, then the form
     * of the chosen action and handler posted to handle.do. */
    private static String advance(Client c, long id, int action, String to, String... edits) throws Exception {
        // The edit page's fields are the base, and the edits then replace or add values by name.
        Map<String, String> f = fields(c.get(CMP + "edit.do?WORKFLOW_MODE=edit&WORKFLOW_ID=" + id));
        for (int i = 0; i < edits.length; i += 2) {
            f.put(edits[i], edits[i + 1]);
        }
        String choose = c.post(CMP + "choose.do", f);
        // Finds the form whose hidden ACTION_ID equals action and is followed, with only
        // whitespace between, by a hidden TARGET_NAME equal to to. The tempered group stops a
        // match from spanning two forms. Group 1 is that form's inner HTML, which is posted as it
        // stands.
        Matcher m = Pattern.compile("<form[^>]*>((?:(?!</form>).)*name=\"ACTION_ID\" value=\"" + action
            + "\"/>\\s*<input type=\"hidden\" name=\"TARGET_NAME\" value=\"" + to + "\"/>.*?)</form>", Pattern.DOTALL).matcher(choose);
        // On failure the whole choose page is shown, which lists the actions and handlers actually
        // offered.
        assertTrue(choose, m.find());
        return c.post(CMP + "handle.do", fields(m.group(1)));
    }

    private static Map<String, Object> current(long id) throws Exception {
        // queryForMap needs exactly one row, so this fails for an instance with no current step or
        // with several.
        return jdbc().queryForMap("select STEP_ID, OWNER from T01_OS_CURRENTSTEP where ENTRY_ID=?", id);
    }

    @Test
    public void startAnInstanceThenSaveItsForm() throws Exception {
        Client a = login("admin", "admin");
        long id = start(a, "采购申请");
        assertEquals(1, jdbc().queryForInt("select STATE from T01_OS_WFENTRY where ID=?", id));
        assertEquals("admin", current(id).get("OWNER"));
        assertEquals(10, ((Number) current(id).get("STEP_ID")).intValue());
        assertEquals("P0001", jdbc().queryForObject("select PROJECTKEY from T01_WF_APPLY where ENTRYID=?", String.class, id));

        String page = post(a, "handle.do", "WORKFLOW_ID", "" + id, "WORKFLOW_NAME", "T01_WF_APPLY",
            "ACTION", "save", "PROJECTKEY", "P0001", "TITLE", "采购申请(改)", "CONTENT", "c");
        assertTrue(page.contains("采购申请(改)"));
        assertEquals("采购申请(改)", jdbc().queryForObject("select TITLE from T01_WF_APPLY where ENTRYID=?", String.class, id));
        // Saving updates the form row but leaves the instance on the same step.
        assertEquals(10, ((Number) current(id).get("STEP_ID")).intValue());
    }

    @Test
    public void submitSendBackResubmitApproveThenTraceAndView() throws Exception {
        Client a = login("admin", "admin");
        Client b = login("user2", "user2");
        long id = start(a, "出差申请");
        // choose.do is only shown here, not acted on; it lists the open actions and proposed
        // handlers along with the posted fields.
        String choose = post(a, "choose.do", "WORKFLOW_ID", "" + id, "WORKFLOW_NAME", "T01_WF_APPLY", "TITLE", "出差申请");
        assertTrue(choose.contains("1001 提交审批"));
        assertTrue(choose.contains("name=\"TITLE\" value=\"出差申请\""));
        assertTrue(choose.contains("提 交: 用户二 (user2)"));
        advance(a, id, 1001, "user2", "TITLE", "出差申请");
        assertEquals("user2", current(id).get("OWNER"));
        // Exactly one operation row by admin must be linked to this instance's history steps.
        assertEquals(1, jdbc().queryForInt("select count(*) from T01_WF_OPERATE where OPERATOR='admin' and ID in"
            + " (select ID from T01_OS_HISTORYSTEP where ENTRY_ID=?)", id));

        // B owns the step and finds it editable; A only sees it
        assertTrue(b.get(CMP + "edit.do?WORKFLOW_MODE=edit&WORKFLOW_ID=" + id).contains("id=\"WORKFLOW_MODE\">edit<"));
        // The same URL gives view mode to a user who does not own the current step.
        assertTrue(a.get(CMP + "edit.do?WORKFLOW_MODE=edit&WORKFLOW_ID=" + id).contains("id=\"WORKFLOW_MODE\">view<"));

        assertTrue(b.get(CMP + "choose.do?WORKFLOW_ID=" + id).contains("退 回: 管理员 (admin)"));
        advance(b, id, 2002, "admin", "OPINION", "请补充行程");
        assertEquals("admin", current(id).get("OWNER"));
        // the form sent back keeps what the applicant entered, and so do the steps after it
        String back = a.get(CMP + "edit.do?WORKFLOW_MODE=edit&WORKFLOW_ID=" + id);
        assertTrue(back.contains("name=\"TITLE\" value=\"出差申请\"") && back.contains(">c</textarea>"));
        // No edits are passed, so the resubmission carries only what the edit page returns.
        advance(a, id, 1001, "user2");

        String view = b.get(CMP + "view.do?WORKFLOW_ID=" + id);
        assertTrue(view.contains("id=\"WORKFLOW_MODE\">view<"));
        assertTrue(view.contains("请补充行程"));

        advance(b, id, 2001, "admin", "OPINION", "同意出差");
        assertEquals(4, jdbc().queryForInt("select STATE from T01_OS_WFENTRY where ID=?", id));
        String done = a.get(CMP + "view.do?WORKFLOW_ID=" + id);
        assertTrue(done.contains("同意出差") && done.contains("name=\"TITLE\" value=\"出差申请\""));

        String trace = a.get(CMP + "flowDetail.do?WORKFLOW_ID=" + id);
        // The steps must appear in order. p3 searches from p2 so that it finds the second
        // submission rather than the first.
        int p1 = trace.indexOf("<td>拟稿</td><td>提交审批</td>");
        int p2 = trace.indexOf("<td>审批</td><td>退回修改</td><td>用户二</td>");
        int p3 = trace.indexOf("<td>拟稿</td><td>提交审批</td>", p2);
        int p4 = trace.indexOf("<td>审批</td><td>同意</td><td>用户二</td>");
        assertTrue(trace, p1 >= 0 && p1 < p2 && p2 < p3 && p3 < p4);

        assertTrue(a.get(CMP + "delete.do?target=done&WORKFLOW_ID=" + id).contains("流程已经结束，不能删除！"));
    }

    @Test
    public void batchChooseAndHandleTwoInstances() throws Exception {
        Client a = login("admin", "admin");
        long x = start(a, "批量一");
        long y = start(a, "批量二");
        // Several instances are passed as one comma-separated WORKFLOW_ID.
        String page = a.get(CMP + "batchChoose.do?WORKFLOW_ID=" + x + "," + y);
        assertTrue(page.contains("1001 提交审批"));
        assertTrue(page.contains("name=\"workflowIds\" value=\"" + y + "\""));
        // batchHandle takes repeated workflowIds parameters and is called with an empty
        // opinionColName.
        a.get(CMP + "batchHandle.do?workflowIds=" + x + "&workflowIds=" + y
            + "&ACTION_ID=1001&TARGET_NAME=user2&opinionColName=");
        for (long id : new long[] {x, y}) {
            assertEquals("user2", current(id).get("OWNER"));
            assertEquals(20, ((Number) current(id).get("STEP_ID")).intValue());
        }
        // the same action once more is no longer open: the page names the items it skipped
        String again = a.get(CMP + "batchHandle.do?workflowIds=" + x + "&ACTION_ID=1001&TARGET_NAME=user2&opinionColName=");
        assertTrue(again, again.contains(x + ": Action 1001 is invalid"));
    }

    @Test
    public void deleteADraftButNotASubmittedInstance() throws Exception {
        Client a = login("admin", "admin");
        long draft = start(a, "草稿");
        a.get(CMP + "delete.do?target=done&WORKFLOW_ID=" + draft);
        // Deleting a draft changes its STATE rather than removing the entry row.
        assertEquals(3, jdbc().queryForInt("select STATE from T01_OS_WFENTRY where ID=?", draft));

        long sent = start(a, "已提交");
        advance(a, sent, 1001, "user2", "TITLE", "已提交");
        assertTrue(a.get(CMP + "delete.do?target=done&WORKFLOW_ID=" + sent).contains("不是拟稿状态，不能删除！"));
        // The refused delete leaves the submitted instance's STATE as it was.
        assertEquals(1, jdbc().queryForInt("select STATE from T01_OS_WFENTRY where ID=?", sent));
    }

    @Test
    public void openADeletedDraft() throws Exception {
        Client a = login("admin", "admin");
        long id = start(a, "删后查看");
        a.get(CMP + "delete.do?target=done&WORKFLOW_ID=" + id);
        String page = a.get(CMP + "edit.do?WORKFLOW_MODE=edit&WORKFLOW_ID=" + id);
        // A deleted draft still opens with the data it was saved with.
        assertTrue(page, page.contains("name=\"TITLE\" value=\"删后查看\""));
    }

    @Test
    public void failingRestrictionConditionHidesItsActionOnTheChoosePage() throws Exception {
        Client a = login("admin", "admin");
        Client b = login("user2", "user2");
        long id = start(a, "条件");
        advance(a, id, 1001, "user2", "TITLE", "条件");

        String initiator = a.get(CMP + "choose.do?WORKFLOW_ID=" + id);
        assertFalse(initiator.contains("2001 同意"));
        assertTrue(initiator.contains("2002 退回修改"));
        assertTrue(b.get(CMP + "choose.do?WORKFLOW_ID=" + id).contains("2001 同意"));
        List<String> flags = jdbc().queryForList(
            "select FLAG from T01_OS_CONDITION where ID=? and ACTION_ID=2001 order by FLAG", String.class, id);
        // Exactly two condition rows are expected for this instance's action 2001, with flags "0"
        // and "1"; the order by makes the string comparison stable.
        assertEquals("[0, 1]", flags.toString());
    }
}
