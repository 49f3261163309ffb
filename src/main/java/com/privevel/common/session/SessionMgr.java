/*
 * Tracks live HTTP sessions and their logged-in AuthBean objects in two static tables keyed by
 * session id, fed by the session and attribute listeners. htSession gains an entry when a session
 * is created and loses it on destruction or killSession. htUserInfo gains an entry only when an
 * initialized AuthBean is bound.
 */
package com.privevel.common.session;

import com.privevel.common.AuthBean;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionEvent;

public class SessionMgr {

	private static Hashtable<String, HttpSession> htSession = new Hashtable<String, HttpSession>();
	private static Hashtable<String, AuthBean> htUserInfo = new Hashtable<String, AuthBean>();
	private static SessionMgr instance;

	private SessionMgr() {
	}

	public static SessionMgr getInstance() {
		if (instance == null) {
			instance = new SessionMgr();
		}
		return instance;
	}

	public void sessionCreated(HttpSessionEvent se) {
		HttpSession session = se.getSession();
		htSession.put(session.getId(), session);
	}

	public void sessionDestroyed(HttpSessionEvent se) {
		try {
			String sessionid = se.getSession().getId();
			HttpSession session = se.getSession();
			if (session != null) {
				// The token is reset before the attribute is removed, and when
				// SessionAttributeListener is registered, the container reports that removal back
				// to attributeRemoved.
				AuthBean authBean = (AuthBean) session.getAttribute("authBean");
				if (authBean != null) {
					authBean.resetAuthToken();
				}
				session.removeAttribute("authBean");
			}
			htSession.remove(sessionid);
		} catch (Throwable e) {
			e.printStackTrace(System.err);
		}
	}

	public void attributeAdded(HttpSessionBindingEvent event) {
		try {
			Object obj = event.getValue();
			HttpSession session = event.getSession();
			if (session == null)
				return;
			if (obj instanceof AuthBean) {
				if (((AuthBean) obj).isInitialized()) {
					htUserInfo.put(session.getId(), (AuthBean) obj);
				}
			}
		} catch (Exception exc) {
			exc.printStackTrace(System.err);
		}
	}

	public void attributeRemoved(HttpSessionBindingEvent se) {
		try {
			String sessionid = se.getSession().getId();
			// Any attribute removal on the session, not only authBean, drops the session's
			// htUserInfo entry.
			AuthBean authBean = htUserInfo.get(sessionid);
			if (authBean != null) {
				htUserInfo.remove(sessionid);
			}
		} catch (Throwable e) {
			e.printStackTrace(System.err);
		}
	}

	public Enumeration getSessionIDs() {
		return htSession.keys();
	}

	/**
	 * Counts the entries in htSession, so sessions with no AuthBean are included.
	 */
	public int getUserCount() {
		return htSession.size();
	}

	public void killSession(String sessionID) {
		// An unknown session id makes session null and nothing is invalidated.
		HttpSession session = htSession.get(sessionID);
		if (session != null)
			session.invalidate();
		htSession.remove(sessionID);
	}

	public AuthBean getAuthBean(String sessionID) {
		// An unknown session id returns null.
		HttpSession session = htSession.get(sessionID);
		if (session == null)
			return null;
		// Reads the live session attribute rather than htUserInfo.
		AuthBean authBean = (AuthBean) session.getAttribute("authBean");
		return authBean;
	}
}
