/*
 * Holds a permission name as a string constant for code to reference.
 */
package com.calnonex.app;

public final class Manifest {
  public static final class permission {
    public static final java.lang.String C2D_MESSAGE = "com.calnonex.app.permission.C2D_MESSAGE";
  }
}
