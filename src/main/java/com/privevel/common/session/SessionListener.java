/*
 * Passes session creation and destruction to the shared SessionMgr, keeping its table of live
 * sessions in step with the container.
 */
package com.privevel.common.session;

import javax.servlet.http.HttpSessionEvent;
import javax.servlet.http.HttpSessionListener;

public class SessionListener implements HttpSessionListener {

	private SessionMgr sessionMgr = SessionMgr.getInstance();

	@Override
	public void sessionCreated(HttpSessionEvent se) {
		sessionMgr.sessionCreated(se);
	}

	@Override
	public void sessionDestroyed(HttpSessionEvent se) {
		sessionMgr.sessionDestroyed(se);
	}
}
