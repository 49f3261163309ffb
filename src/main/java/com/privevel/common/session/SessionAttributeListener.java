/*
 * Forwards session attribute events to the shared SessionMgr, which tracks logged-in AuthBean
 * objects by session id.
 */
package com.privevel.common.session;

import javax.servlet.http.HttpSessionAttributeListener;
import javax.servlet.http.HttpSessionBindingEvent;

public class SessionAttributeListener implements HttpSessionAttributeListener {

	private SessionMgr sessionMgr = SessionMgr.getInstance();

	@Override
	public void attributeAdded(HttpSessionBindingEvent se) {
		sessionMgr.attributeAdded(se);
	}

	@Override
	public void attributeRemoved(HttpSessionBindingEvent se) {
		sessionMgr.attributeRemoved(se);
	}

	@Override
	public void attributeReplaced(HttpSessionBindingEvent se) {
		// Replacement goes through the add path, so the value the event carries is stored again if
		// it is an initialized AuthBean.
		sessionMgr.attributeAdded(se);
	}
}
