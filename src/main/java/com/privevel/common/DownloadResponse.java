/*
 * Streams a file on disk to the HTTP response as an attachment. The response and the Content-Type
 * are fixed for each instance. downloadFile opens the file, sets the type, disposition and length
 * headers, then copies the bytes through buffered streams in 8 KB chunks.
 */
package com.privevel.common;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;

import javax.servlet.http.HttpServletResponse;

/**
 * ファイルダウンロード応答クラス
 */
public class DownloadResponse {

	private HttpServletResponse response = null;

	private String contentType = null;

	/**
	 * @param response 応答
	 * @param contentType 応答のContent-Type
	 */
	public DownloadResponse(HttpServletResponse response, String contentType) {
		this.response = response;
		this.contentType = contentType;
	}

	/**
	 * ファイルを添付ファイルとして出力する
	 *
	 * @param file 出力するファイル
	 * @param downloadName ダウンロード時のファイル名
	 * @throws IOException
	 */
	public void downloadFile(File file, String downloadName) throws IOException {
		// The file is opened before any header is set, so a missing file throws
		// FileNotFoundException while the response is still untouched.
		InputStream in = new BufferedInputStream(new FileInputStream(file));
		try {
			response.setContentType(contentType);
			// The name is form-encoded in UTF-8, so non-ASCII characters become %XX escapes and
			// the header stays ASCII.
			response.setHeader("Content-Disposition", "attachment;filename=\""
					+ URLEncoder.encode(downloadName, "UTF-8") + "\"");
			response.setContentLength((int) file.length());
			OutputStream out = new BufferedOutputStream(response.getOutputStream());
			byte[] buffer = new byte[8192];
			// read returns -1 only at end of file. Each pass writes exactly the n bytes just read,
			// which can be fewer than 8192.
			for (int n; (n = in.read(buffer)) != -1;) {
				out.write(buffer, 0, n);
			}
			// The flush pushes the buffered tail to the servlet stream. Only the file input is
			// closed in finally.
			out.flush();
		} finally {
			in.close();
		}
	}
}
