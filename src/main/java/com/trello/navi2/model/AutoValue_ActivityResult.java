/*
 * Stores an activity result's codes and Intent and gives it value semantics: equals, hashCode and
 * toString all use the same three fields, so equal results hash alike.
 */
package com.trello.navi2.model;

import android.content.Intent;

/**
 * Value holder for an activity result: two int codes and an Intent that may be null.
 */
final class AutoValue_ActivityResult extends ActivityResult {
  private final int requestCode;

  private final int resultCode;

  private final Intent data;

  /**
   * There are no null checks; data may be null and is compared null-safely in equals.
   */
  AutoValue_ActivityResult(int requestCode, int resultCode, Intent data) {
    // Stored as given; the Intent is not copied, so later changes to it show through data().
    this.requestCode = requestCode;
    this.resultCode = resultCode;
    this.data = data;
  }

  @Override
  public int requestCode() {
    return requestCode;
  }

  @Override
  public int resultCode() {
    return resultCode;
  }

  @Override
  public Intent data() {
    return data;
  }

  @Override
  public String toString() {
    // Prints the Intent through its own toString, or null.
    return "ActivityResult{requestCode=" + requestCode
        + ", resultCode=" + resultCode
        + ", data=" + data + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matches any instance of the parent type by reading its accessors.
    if (o instanceof ActivityResult) {
      ActivityResult that = (ActivityResult) o;
      // Intent does not override equals, so two results with non-null data match only when they
      // hold the same Intent object.
      return this.requestCode == that.requestCode()
          && this.resultCode == that.resultCode()
          && (this.data == null
              ? that.data() == null
              : this.data.equals(that.data()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Fields are folded in order with XOR and a multiply by 1000003. Swapping the two int values
    // therefore usually changes the hash.
    int h = 1000003 ^ requestCode;
    h *= 1000003;
    h ^= resultCode;
    h *= 1000003;
    h ^= (data == null) ? 0 : data.hashCode();
    return h;
  }
}
