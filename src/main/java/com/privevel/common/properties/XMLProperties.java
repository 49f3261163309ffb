package com.privevel.common.properties;

import java.io.InputStream;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.springframework.core.io.Resource;

/**
 * システム設定XML(sysConfig).
 * A dotted key such as "data.dir_root" names the element path &lt;data&gt;&lt;dir_root&gt; under the
 * root element of the settings file.
 */
public class XMLProperties {

    /**
     * 設定ドキュメント.
     */
    private Document doc = null;

    /**
     * @param resource 設定ファイル
     */
    public XMLProperties(Resource resource) throws Exception {
        InputStream in = resource.getInputStream();
        try {
            doc = new SAXReader().read(in);
        } finally {
            in.close();
        }
    }

    /**
     * 設定値を取得.
     * @param name dotted key
     * @return the trimmed text, or null when the key is not in the file
     */
    public String getProperty(String name) {
        Element element = doc.getRootElement();
        String[] names = name.split("\\.");
        for (int i = 0; i < names.length && element != null; i++) {
            element = element.element(names[i]);
        }
        return element == null ? null : element.getTextTrim();
    }
}
