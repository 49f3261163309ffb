/*
 * Holds one Authorization for a login and reports whether one is set; resetAuthToken empties it
 * through clear() before dropping it, so other holders of that same object also see it emptied.
 */
package com.privevel.common;

import java.io.Serializable;

/**
 * 認証情報
  */
public class AuthBean implements Serializable {
  //認証メッセージ
  private Authorization authorization = null;

  public AuthBean() {
  }

  public boolean isInitialized() {
    if ( this.authorization != null) {
      return true;
    } else {
      return false;
    }
  }

  public Authorization getAuthToken() {
    return this.authorization;
  }

  public void setAuthToken(Authorization _authorization) {
     this.authorization = _authorization;
  }

  public void  resetAuthToken () {
      if ( this.authorization != null) {
        this.authorization.clear();
        this.authorization = null;
    }
  }
}
