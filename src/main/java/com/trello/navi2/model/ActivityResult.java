/*
 * Read-only accessors; AutoValue_ActivityResult is the implementation that stores them and gives
 * value equality.
 */
package com.trello.navi2.model;

import android.content.Intent;

/**
 * An activity result: request code, result code and the Intent that may be null.
 */
public abstract class ActivityResult {
  public abstract int requestCode();

  public abstract int resultCode();

  public abstract Intent data();
}
