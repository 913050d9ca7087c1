/*
 * Implements RequestPermissionsResult with value semantics over the code, the permission list and
 * the grant array; the constructor rejects null collections, so equals and hashCode never need
 * null checks.
 */
package com.trello.navi2.model;

import java.util.Arrays;
import java.util.List;

/**
 * Value holder for a permission request result. The list and the array are stored as given,
 * without copying.
 */
final class AutoValue_RequestPermissionsResult extends RequestPermissionsResult {
  private final int requestCode;

  private final List<String> permissions;

  private final int[] grantResults;

  /**
   * requestCode may be any int; permissions and grantResults must be non-null.
   */
  AutoValue_RequestPermissionsResult(int requestCode, List<String> permissions, int[] grantResults) {
    this.requestCode = requestCode;
    if (permissions == null) {
      throw new NullPointerException("Null permissions");
    }
    this.permissions = permissions;
    if (grantResults == null) {
      throw new NullPointerException("Null grantResults");
    }
    // Because the array is kept by reference, changing it after construction changes equals,
    // hashCode and toString.
    this.grantResults = grantResults;
  }

  @Override
  public int requestCode() {
    return requestCode;
  }

  @Override
  public List<String> permissions() {
    return permissions;
  }

  @Override
  public int[] grantResults() {
    // Returns the stored array itself, not a copy.
    return grantResults;
  }

  @Override
  public String toString() {
    // Arrays.toString prints the elements, e.g. [0, -1], rather than the array's identity.
    return "RequestPermissionsResult{requestCode=" + requestCode
        + ", permissions=" + permissions
        + ", grantResults=" + Arrays.toString(grantResults) + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof RequestPermissionsResult) {
      RequestPermissionsResult that = (RequestPermissionsResult) o;
      return this.requestCode == that.requestCode()
          && this.permissions.equals(that.permissions())
          && Arrays.equals(this.grantResults,
              (that instanceof AutoValue_RequestPermissionsResult)
                  ? ((AutoValue_RequestPermissionsResult) that).grantResults
                  : that.grantResults());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1000003 ^ requestCode;
    h *= 1000003;
    h ^= permissions.hashCode();
    h *= 1000003;
    // Arrays.hashCode hashes the contents, which keeps the hash consistent with Arrays.equals in
    // equals.
    h ^= Arrays.hashCode(grantResults);
    return h;
  }
}
