/*
 * Holds the app's custom permission name as one string constant.
 */
package com.seldevex.yunteacherpiano;

public final class Manifest {
  public static final class permission {
    public static final String RECEIVE_MSG = "com.seldevex.yunteacherpiano.permission.RECEIVE_MSG";
  }
}
