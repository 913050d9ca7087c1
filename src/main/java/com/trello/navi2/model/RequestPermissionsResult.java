/*
 * Read-only accessors; AutoValue_RequestPermissionsResult implements them with null checks and
 * content-based array equality.
 */
package com.trello.navi2.model;

import java.util.List;

/**
 * A permission request result: request code, permissions and their grant results.
 */
public abstract class RequestPermissionsResult {
  public abstract int requestCode();

  public abstract List<String> permissions();

  public abstract int[] grantResults();
}
