/*
 * Drives DbIndexHandle, FileIndexHandle and SectionIndexHandle from the Spring context against
 * seeded rows, then reads the index folders under data/index with a Lucene IndexSearcher. article
 * seeds a programa with one article, two content rows, one attachment file and two t12_se_file_db
 * definitions named <programa>_art and <programa>_att, and clears their old index folders; hits
 * then counts matching documents for one term. The url and cms_index settings that tests change in
 * the database are put back within the same test.
 */
package com.privevel.lucene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.privevel.common.lucene.handle.imp.DbIndexHandle;
import com.privevel.common.lucene.handle.imp.FileIndexHandle;
import com.privevel.common.lucene.handle.imp.SectionIndexHandle;
import com.privevel.impfile.cms.controller.T12_articleActionForm;
import com.privevel.test.WebTestSupport;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.apache.commons.io.FileUtils;
import org.apache.lucene.index.Term;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.TermQuery;
import org.apache.lucene.store.FSDirectory;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Full-text indexing through the handles' public calls (Spring beans of the running webapp):
 * query rows with attachments, a folder of files, and CMS articles added and removed. Each index
 * is opened with Lucene's searcher and searched for a word its documents hold.
 */
public class LuceneIndexTest extends WebTestSupport {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Hits for one term in the index folder; 0 when no index was written there. */
    private static int hits(String dir, String field, String word) throws Exception {
        File folder = new File(dir);
        // A folder without segments.gen holds no index the searcher could open, so it counts as 0
        // hits instead of failing.
        if (!new File(folder, "segments.gen").exists()) {
            return 0;
        }
        // true opens the index read-only; closing in finally releases the folder for a later
        // rebuild.
        IndexSearcher searcher = new IndexSearcher(FSDirectory.open(folder), true);
        try {
            // Only the top 10 are fetched, but totalHits reports every match.
            return searcher.search(new TermQuery(new Term(field, word)), 10).totalHits;
        } finally {
            searcher.close();
        }
    }

    /** A programa with one article in two content pieces and one attachment file under data.import. */
    private static void article(String programa, String article, String attachText) throws Exception {
        JdbcTemplate db = jdbc();
        db.update("insert into t12_programa (programakey, programaname) values (?, ?)", programa, "栏目" + programa);
        // isaudit 1 is what isAudit reports as true in the section test.
        db.update("insert into t12_programa_power (programakey, isaudit) values (?, '1')", programa);
        db.update("insert into t12_article (articlekey, articlename, programakey, seclevel, creator, createdate) "
                + "values (?, '全文检索说明', ?, '1', 'admin', '2024-01-01')", article, programa);
        db.update("insert into t12_article_content (articlekey, seq, articlecon) values (?, 1, '建立全文索引 first')", article);
        db.update("insert into t12_article_content (articlekey, seq, articlecon) values (?, 2, '分词查询 lucene')", article);
        // The attachment's tpath is relative; the file is written just below under the data.import
        // folder with that same path.
        db.update("insert into t01_attachment (attachkey, sfilename, tpath, filesize, creator, createdate) "
                + "values (?, '附件.txt', ?, 10, 'admin', '2024-01-01')", article + "F", "lucene/" + article + ".txt");
        db.update("insert into t01_attach_map (businesskey, attachkey) values (?, ?)", article, article + "F");
        FileUtils.writeStringToFile(new File(((com.privevel.common.properties.XMLProperties) spring().getBean("sysConfig")).getProperty("data.import") + "lucene/" + article + ".txt"), attachText, "UTF-8");
        // The _art definition reads text rows; uid is quoted so the column label stays lower-case,
        // and both content rows carry the same article key as uid.
        db.update("insert into t12_se_file_db (id, setype, sql, block, url) values (?, '1', ?, 'cms', '/cms/article.do')",
                programa + "_art",
                "select t1.articlekey \"uid\", t1.articlename title, t2.articlecon content, t1.seclevel "
                        + "from t12_article t1, t12_article_content t2 where t1.articlekey = t2.articlekey "
                        + "and t1.programakey = '" + programa + "' order by t2.seq");
        // The _att definition returns the attachment's tpath as content; the hits on budget and
        // contract below come from the file's text, not from this column.
        db.update("insert into t12_se_file_db (id, setype, sql, block, url) values (?, '0', ?, 'cms', '/cms/attach.do')",
                programa + "_att",
                "select t1.attachkey \"uid\", t1.sfilename title, t1.tpath content from t01_attachment t1, t01_attach_map t0 "
                        + "where t0.attachkey = t1.attachkey and t0.businesskey = '" + article + "'");
        // Index folders left from earlier runs are removed, so hit counts start from zero.
        FileUtils.deleteDirectory(new File("data/index/cms/" + programa + "_art"));
        FileUtils.deleteDirectory(new File("data/index/cms/" + programa + "_att"));
    }

    private static T12_articleActionForm form(String programa, String article) {
        T12_articleActionForm form = new T12_articleActionForm();
        form.setProgramakey(programa);
        form.setArticlekey(article);
        return form;
    }

    @Test
    public void rebuildIndexesQueryRowsAndAttachments() throws Exception {
        article("LUCDB", "LUCDB1", "附件正文 budget");
        DbIndexHandle handle = (DbIndexHandle) spring().getBean("dbIndexHandle");
        handle.rebuildIndex("LUCDB");

        String art = "data/index/cms/LUCDB_art/";
        assertEquals(1, hits(art, "content", "索引"));
        // Both content pieces share uid LUCDB1, so lucene from the second piece lands in the same
        // document: 1 hit, not a second document.
        assertEquals(1, hits(art, "content", "lucene")); // second piece merged into the same document
        assertEquals(1, hits(art, "title", "检索"));
        assertEquals(1, hits("data/index/cms/LUCDB_att/", "content", "budget"));
        assertEquals(1, hits("data/index/cms/LUCDB_att/", "content", "正文"));
        // Each rebuilt definition leaves one row in t12_se_db_status.
        assertEquals(2, jdbc().queryForObject(
                "select count(*) from t12_se_db_status where id in ('LUCDB_art', 'LUCDB_att')", Integer.class).intValue());

        handle.rebuildIndex("LUCDB"); // a rebuild replaces the index rather than adding to it
        assertEquals(1, hits(art, "content", "lucene"));
    }

    @Test
    public void folderIsIndexedWithoutExcludedSuffixes() throws Exception {
        File folder = tmp.newFolder("docs");
        FileUtils.writeStringToFile(new File(folder, "说明.txt"), "文件索引 report", "UTF-8");
        // GBK text in a subfolder checks both that subfolders are read and that non-UTF-8 text is
        // still found.
        FileUtils.writeStringToFile(new File(folder, "sub/gbk.txt"), "汉字编码 legacy", "GBK");
        FileUtils.writeStringToFile(new File(folder, "run.log"), "日志内容 skipped", "UTF-8");
        HSSFWorkbook book = new HSSFWorkbook();
        // A one-cell Excel sheet written with POI, to check that spreadsheet text is indexed.
        book.createSheet("s").createRow(0).createCell(0).setCellValue("表格单元 spreadsheet");
        OutputStream out = new FileOutputStream(new File(folder, "book.xls"));
        book.write(out);
        out.close();
        // filter lists the suffixes to skip, comma separated.
        jdbc().update("insert into t12_se_file_path (id, block, path, filter, url, pathlevel) "
                + "values ('LUCF1', 'files', ?, '.log,.tmp', '/file/view.do', '1')", folder.getAbsolutePath());

        ((FileIndexHandle) spring().getBean("fileIndexHandle")).addIndexHandle("LUCF1");

        String dir = "data/index/files/LUCF1/";
        assertEquals(1, hits(dir, "content", "report"));
        assertEquals(1, hits(dir, "title", "说明"));
        assertEquals(1, hits(dir, "content", "编码")); // GBK file in a subfolder
        assertEquals(1, hits(dir, "content", "spreadsheet"));
        assertEquals(0, hits(dir, "content", "skipped")); // .log is excluded
        // Indexing records an index date on the path row.
        assertTrue(jdbc().queryForObject("select indexdate from t12_se_file_path where id = 'LUCF1'", String.class) != null);
    }

    @Test
    public void articleIsAddedAndRemovedWithItsAttachments() throws Exception {
        article("LUCSEC", "LUCSEC1", "合同附件 contract");
        SectionIndexHandle handle = (SectionIndexHandle) spring().getBean("sectionIndexHandle");
        T12_articleActionForm form = form("LUCSEC", "LUCSEC1");

        handle.addIndexHandle(form);
        // isAudit reads the isaudit 1 set on the programa's power row.
        assertTrue(handle.isAudit(form));
        assertEquals(1, hits("data/index/cms/LUCSEC_art/", "content", "索引"));
        assertEquals(1, hits("data/index/cms/LUCSEC_art/", "content", "lucene"));
        assertEquals(1, hits("data/index/cms/LUCSEC_att/", "content", "contract"));

        // Removing with the same form drops the article's documents from the _art index.
        handle.removeIndexHandle(form);
        assertEquals(0, hits("data/index/cms/LUCSEC_art/", "content", "索引"));
    }

    @Test
    public void failedArticleAddDoesNotLockTheNextAdd() throws Exception {
        article("LUCURL", "LUCURL1", "附件 later");
        SectionIndexHandle handle = (SectionIndexHandle) spring().getBean("sectionIndexHandle");
        // With no url the _art definition cannot be indexed and the add throws.
        jdbc().update("update t12_se_file_db set url = null where id = 'LUCURL_art'");
        try {
            handle.addIndexHandle(form("LUCURL", "LUCURL1"));
            // fail() throws an AssertionError, not a RuntimeException, so the catch below does not
            // swallow it.
            fail();
        } catch (RuntimeException e) {
            // a definition without url cannot be indexed
        }
        jdbc().update("update t12_se_file_db set url = '/cms/article.do' where id = 'LUCURL_art'");
        // This second add, after the url is restored, must succeed, so the failed add left no lock
        // on the index.
        handle.addIndexHandle(form("LUCURL", "LUCURL1"));
        assertEquals(1, hits("data/index/cms/LUCURL_art/", "content", "lucene"));
    }

    @Test
    public void cmsSwitchOffAddsNothing() throws Exception {
        article("LUCOFF", "LUCOFF1", "关闭 closed");
        SectionIndexHandle handle = (SectionIndexHandle) spring().getBean("sectionIndexHandle");
        // Turns the cms_index system switch off; the finally turns it back on even if the add
        // throws, so later tests index normally.
        jdbc().update("update t00_system_param set paramvalue = '0' where paramkey = 'cms_index'");
        try {
            handle.addIndexHandle(form("LUCOFF", "LUCOFF1"));
        } finally {
            jdbc().update("update t00_system_param set paramvalue = '1' where paramkey = 'cms_index'");
        }
        // With the switch off no index folder is created for either definition.
        assertFalse(new File("data/index/cms/LUCOFF_art").exists());
        assertFalse(new File("data/index/cms/LUCOFF_att").exists());
    }
}
