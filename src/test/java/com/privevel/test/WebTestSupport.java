/*
 * Boots the webapp from src/main/webapp in an embedded Jetty on the loopback address, at most once
 * per JVM, and gives tests HTTP clients plus direct access to its Spring context and database.
 * baseUrl is the only method that starts the server; spring and jdbc call it first, so webapp is
 * set before they use it. Each Client keeps one session cookie and follows redirects itself. A
 * login post therefore leaves the client carrying whatever session the server handed out, and
 * later get and post calls reuse it. The server state is static, so every test class in the run
 * shares one server and one database.
 */
package com.privevel.test;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.sql.DataSource;

import org.eclipse.jetty.annotations.ServletContainerInitializersStarter;
import org.eclipse.jetty.apache.jsp.JettyJasperInitializer;
import org.eclipse.jetty.plus.annotation.ContainerInitializer;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.springframework.context.ApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * Test harness: the real webapp (web.xml, Struts, Spring, SQL maps, H2) in an embedded Jetty on
 * 127.0.0.1, started once for the test run, and HTTP clients that keep their own session.
 */
public abstract class WebTestSupport {

    /**
     * Doubles as the started flag: it stays null until the first baseUrl call, and nothing here
     * stops the server again.
     */
    private static Server server;
    private static WebAppContext webapp;
    private static String base;

    /** Starts the webapp on a free port the first time it is asked for. */
    public static synchronized String baseUrl() throws Exception {
        if (server == null) {
            server = new Server();
            ServerConnector connector = new ServerConnector(server);
            connector.setHost("127.0.0.1");
            // Port 0 lets the operating system pick a free port. The real port is known only after
            // start, which is why base is built last.
            connector.setPort(0);
            server.addConnector(connector);
            webapp = new WebAppContext();
            webapp.setContextPath("/");
            webapp.setResourceBase(new File("src/main/webapp").getAbsolutePath());
            // Classes are looked up in the test classpath before the webapp's own, so the project
            // classes and libraries on the test classpath are the ones loaded.
            webapp.setParentLoaderPriority(true);
            // A regex on jar paths that selects which container-classpath jars are scanned, here
            // those whose file name contains jstl or taglib, so their tag libraries can be found
            // by the JSPs.
            webapp.setAttribute("org.eclipse.jetty.server.webapp.ContainerIncludeJarPattern",
                ".*/[^/]*jstl[^/]*\\.jar$|.*/[^/]*taglib[^/]*\\.jar$");
            // The Jasper initializer, run at startup by the starter bean added next, sets up JSP
            // support for the webapp.
            webapp.setAttribute("org.eclipse.jetty.containerInitializers", java.util.Collections
                .singletonList(new ContainerInitializer(new JettyJasperInitializer(), null)));
            webapp.addBean(new ServletContainerInitializersStarter(webapp), true);
            server.setHandler(webapp);
            server.start();
            base = "http://127.0.0.1:" + connector.getLocalPort();
        }
        return base;
    }

    /** The Spring context of the running webapp. */
    public static ApplicationContext spring() throws Exception {
        baseUrl();
        // Throws IllegalStateException when the webapp has no root Spring context, instead of
        // returning null.
        return WebApplicationContextUtils.getRequiredWebApplicationContext(webapp.getServletContext());
    }

    /** The program's own database. */
    public static JdbcTemplate jdbc() throws Exception {
        // Builds a fresh JdbcTemplate on each call, always over the same dataSource bean.
        return new JdbcTemplate((DataSource) spring().getBean("dataSource"));
    }

    /** A client signed in through the sign-in stand-in. */
    public static Client login(String username, String password) throws Exception {
        Client client = new Client();
        Map<String, String> form = new LinkedHashMap<String, String>();
        form.put("username", username);
        form.put("password", password);
        // The outcome is not checked. With a wrong password the client still comes back, holding
        // whatever session the server set, and callers inspect the pages themselves.
        client.post("/login", form);
        return client;
    }

    /** An HTTP client with its own session cookie; redirects are followed. */
    public static class Client {
        /**
         * Only the name=value part of the most recent Set-Cookie header seen; it is null until the
         * server sets one, and no Cookie header is sent until then.
         */
        private String cookie;
        /** The status and final URL of the last response. */
        public int status;
        public String url;

        /**
         * The body is always decoded as UTF-8, whatever charset the response declares.
         */
        public String get(String path) throws Exception {
            return new String(getBytes(path), "UTF-8");
        }

        public byte[] getBytes(String path) throws Exception {
            return send(path, null, null);
        }

        /**
         * Fields are encoded in the map's iteration order. For example, {username=admin,
         * password=a b} becomes "username=admin&password=a+b".
         */
        public String post(String path, Map<String, String> fields) throws Exception {
            StringBuilder body = new StringBuilder();
            for (Map.Entry<String, String> e : fields.entrySet()) {
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(e.getValue(), "UTF-8"));
            }
            return new String(send(path, "application/x-www-form-urlencoded",
                body.toString().getBytes("UTF-8")), "UTF-8");
        }

        /** A multipart post: files maps a field name to {file name, content}. */
        public String postMultipart(String path, Map<String, String> fields,
                Map<String, Object[]> files) throws Exception {
            // The boundary is built from nanoTime, so it differs between calls.
            String boundary = "----privevel" + System.nanoTime();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (Map.Entry<String, String> e : fields.entrySet()) {
                out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
                    + "\"\r\n\r\n" + e.getValue() + "\r\n").getBytes("UTF-8"));
            }
            // Each value is {file name, content}. The content must be a byte[], otherwise the cast
            // below throws ClassCastException.
            for (Map.Entry<String, Object[]> e : files.entrySet()) {
                out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
                    + "\"; filename=\"" + e.getValue()[0]
                    + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
                out.write((byte[]) e.getValue()[1]);
                out.write("\r\n".getBytes("UTF-8"));
            }
            // The closing delimiter, marked by the trailing "--", ends the multipart body.
            out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
            return new String(send(path, "multipart/form-data; boundary=" + boundary,
                out.toByteArray()), "UTF-8");
        }

        private byte[] send(String path, String contentType, byte[] body) throws Exception {
            // Absolute URLs, such as resolved redirect targets, are used as given; anything else
            // is taken relative to the server root.
            String target = path.startsWith("http") ? path : baseUrl() + path;
            // At most 10 requests per call, counting each redirect hop.
            for (int hop = 0; hop < 10; hop++) {
                HttpURLConnection conn = (HttpURLConnection) new URL(target).openConnection();
                // Redirects are followed by hand so that a cookie set on any hop, for example by
                // the sign-in response, is sent on the next one.
                conn.setInstanceFollowRedirects(false);
                if (cookie != null) {
                    conn.setRequestProperty("Cookie", cookie);
                }
                if (body != null) {
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", contentType);
                    OutputStream os = conn.getOutputStream();
                    os.write(body);
                    os.close();
                }
                status = conn.getResponseCode();
                url = target;
                String setCookie = conn.getHeaderField("Set-Cookie");
                if (setCookie != null) {
                    // Keeps the part before the first ';', which drops attributes such as Path and
                    // HttpOnly.
                    cookie = setCookie.split(";")[0];
                }
                // A 3xx with a Location header is followed: the location is resolved against the
                // current URL and the body is dropped, so the next hop is a GET. For example, POST
                // /login answered by 302 to /index becomes GET /index.
                if (status >= 300 && status < 400 && conn.getHeaderField("Location") != null) {
                    target = new URL(new URL(target), conn.getHeaderField("Location")).toString();
                    body = null;
                    continue;
                }
                // For 4xx and 5xx the page comes from the error stream, which may be null; in that
                // case an empty array is returned.
                InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                if (in != null) {
                    byte[] b = new byte[8192];
                    for (int n; (n = in.read(b)) > 0;) {
                        buf.write(b, 0, n);
                    }
                    in.close();
                }
                return buf.toByteArray();
            }
            // Reached only when all 10 hops were redirects.
            throw new IllegalStateException("too many redirects: " + path);
        }
    }
}
