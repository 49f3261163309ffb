/*
 * Runs the FTP and local fetch services against a FakeFtpServer started for each test and a
 * temporary folder, pointing the data.* settings at them by swapping the catchManager's system
 * config. startFtp starts the server and keeps the shipped config, settings must be called before
 * a task is created and fetched, and stopFtp restores the config and stops the server. Each test
 * makes a task through DownloadServiceTest.save, then checks the returned file and the task's flag
 * in t18_download.
 */
package com.privevel.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.dom4j.Document;
import org.dom4j.io.SAXReader;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.mockftpserver.fake.FakeFtpServer;
import org.mockftpserver.fake.UserAccount;
import org.mockftpserver.fake.filesystem.FileEntry;
import org.mockftpserver.fake.filesystem.UnixFakeFileSystem;
import org.springframework.core.io.ByteArrayResource;

import com.privevel.common.download.services.I_FetchDataService;
import com.privevel.common.download.services.impl.FtpDownload;
import com.privevel.common.download.services.impl.LocalDownload;
import com.privevel.common.jcs.CatchManager;
import com.privevel.common.properties.XMLProperties;
import com.privevel.test.WebTestSupport;

/**
 * Fetching a task's prepared file by its key from an FTP server (a MockFtpServer on
 * 127.0.0.1) or from the local folder. The settings data.* point at them through the catchManager.
 */
public class FetchDataServiceTest extends WebTestSupport {

    /**
     * Every byte value from 0 to 255 once, so any change to binary content in transfer fails the
     * array compare.
     */
    static final byte[] DATA = new byte[256];
    static {
        for (int i = 0; i < DATA.length; i++) DATA[i] = (byte) i;
    }

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    FakeFtpServer ftp;
    CatchManager cm;
    XMLProperties saved;

    @Before
    public void startFtp() throws Exception {
        ftp = new FakeFtpServer() {
            {
                serverSocketFactory = port -> new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
            }
        };
        // Port 0 lets the system pick a free port; the real one is read back with
        // getServerControlPort after start.
        ftp.setServerControlPort(0);
        // loader logs in with password secret and lands in /data, where the one file TASK01.zip
        // sits.
        ftp.addUserAccount(new UserAccount("loader", "secret", "/data"));
        UnixFakeFileSystem fs = new UnixFakeFileSystem();
        FileEntry file = new FileEntry("/data/TASK01.zip");
        file.setContents(DATA);
        fs.add(file);
        ftp.setFileSystem(fs);
        ftp.start();
        cm = (CatchManager) spring().getBean("catchManager");
        // Kept so stopFtp can put the shipped config back for the tests that follow.
        saved = cm.getSysConfig();
    }

    @After
    public void stopFtp() {
        cm.setSysConfig(saved);
        ftp.stop();
    }

    /** Points data.* at the test server and folders, the other settings as shipped. */
    void settings(String password) throws Exception {
        Map<String, String> data = new HashMap<String, String>();
        data.put("host", "127.0.0.1");
        data.put("port", String.valueOf(ftp.getServerControlPort()));
        data.put("username", "loader");
        data.put("password", password);
        data.put("serverPath", "/data");
        // localPath and tmpdir end in a separator, so a file name can be appended straight to
        // them.
        data.put("localPath", dir.getRoot().getPath() + File.separator + "local" + File.separator);
        data.put("tmpdir", dir.getRoot().getPath() + File.separator + "tmp" + File.separator);
        // Starts from the shipped sysconfig.xml on the classpath; each key must already be a child
        // of data, since element returns null for a missing one and setText would then throw.
        Document doc = new SAXReader().read(getClass().getResourceAsStream("/sysconfig.xml"));
        for (Map.Entry<String, String> e : data.entrySet()) {
            doc.getRootElement().element("data").element(e.getKey()).setText(e.getValue());
        }
        // The edited document is serialized as UTF-8 and loaded as the new system config,
        // replacing the one held by catchManager.
        cm.setSysConfig(new XMLProperties(new ByteArrayResource(doc.asXML().getBytes("UTF-8"))));
    }

    static String task() throws Exception {
        // An RPP task with no parameter map; the returned key names the file the fetch services
        // look for.
        return DownloadServiceTest.save("rppDownloadService", "rpp report", null);
    }

    static String flag(String key) throws Exception {
        return jdbc().queryForObject("select flag from t18_download where dloadkey = ?", String.class, key);
    }

    I_FetchDataService service(String name) throws Exception {
        return (I_FetchDataService) spring().getBean(name);
    }

    @Test
    public void fetchFromFtpByKey() throws Throwable {
        settings("secret");
        String key = task();
        // The served file is renamed to the task key, the name the FTP fetch asks for.
        ftp.getFileSystem().rename("/data/TASK01.zip", "/data/" + key + ".zip");

        File file = service("ftpFetchDataService").execute(key);
        assertEquals(key + ".zip", file.getName());
        assertArrayEquals(DATA, FileUtils.readFileToByteArray(file));
        // A successful fetch sets the task's flag to 2.
        assertEquals("2", flag(key));

        // Used directly here; the last argument is the local folder for downloads.
        FtpDownload fd = new FtpDownload("127.0.0.1", ftp.getServerControlPort(), "loader", "secret",
            dir.getRoot().getPath());
        assertTrue(fd.login());
        assertTrue(fd.getFileNameList("/data").contains(key + ".zip"));
        // delFile removes the file from the fake server, which is checked on its file system.
        assertTrue(fd.delFile("/data", key + ".zip"));
        assertFalse(ftp.getFileSystem().exists("/data/" + key + ".zip"));
        fd.logout();
    }

    @Test
    public void ftpKeyWithNoFileResetsTheTask() throws Exception {
        settings("secret");
        String key = task();
        // Only TASK01.zip exists on the server, so no file matches the key: execute returns null
        // and the flag goes back to 1.
        assertNull(service("ftpFetchDataService").execute(key));
        assertEquals("1", flag(key));
    }

    @Test
    public void wrongFtpPasswordFailsTheLogin() throws Exception {
        settings("wrong");
        String key = task();
        // Built with an empty local folder; login alone reports false.
        assertFalse(new FtpDownload("127.0.0.1", ftp.getServerControlPort(), "loader", "wrong", "").login());
        // the failed login marks the task 4, then the failed download puts it back to 1
        assertNull(service("ftpFetchDataService").execute(key));
        assertEquals("1", flag(key));
    }

    @Test
    public void fetchFromLocalFolderByKey() throws Exception {
        settings("secret");
        String key = task();
        File local = new File(dir.getRoot(), "local/" + key + ".zip");
        FileUtils.writeByteArrayToFile(local, DATA);

        File file = service("localFetchDataService").execute(key);
        // The local service returns the file where it lies in localPath rather than a copy.
        assertEquals(local.getAbsoluteFile(), file.getAbsoluteFile());
        assertArrayEquals(DATA, FileUtils.readFileToByteArray(file));
        assertEquals("2", flag(key));

        // The tmp folder is given without a trailing separator, yet the copy lands at
        // tmp/<key>.zip.
        File copy = new LocalDownload(dir.getRoot().getPath() + "/tmp").copyFile(local.getParent(), key);
        assertEquals(new File(dir.getRoot(), "tmp/" + key + ".zip"), copy);
        assertArrayEquals(DATA, FileUtils.readFileToByteArray(copy));
    }

    @Test
    public void localKeyWithNoFileResetsTheTask() throws Exception {
        settings("secret");
        String key = task();
        // Unlike the FTP case, the local service returns a File that does not exist rather than
        // null.
        assertFalse(service("localFetchDataService").execute(key).exists());
        assertEquals("1", flag(key));
    }
}
