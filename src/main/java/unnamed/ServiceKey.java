/*
 * Identifies a service to bind by its action string and builds the Intent used for binding.
 * Equality and hash depend only on action, because the shown constructor always leaves the
 * component null.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Intent;

import java.util.Arrays;

final class ServiceKey {
  private final String action;
  private final ComponentName component;

  @Override
  public final int hashCode() {
    return Arrays.hashCode(new Object[] { action, null });
  }

  public ServiceKey(String action) {
    // The action is passed through zzx.zzcM before it is stored.
    this.action = com.google.android.gms.common.internal.zzx.zzcM(action);
    component = null;
  }

  public final Intent toIntent() {
    // A non-null action yields an Intent for that action restricted to a fixed package; otherwise
    // the Intent has no component set.
    Intent intent = action != null ?
        new Intent(action).setPackage("com.google.android.gms") : new Intent().setComponent(null);
    return intent;
  }

  @Override
  public final boolean equals(Object other) {
    boolean result = true;
    if (this != other) {
      if (!(other instanceof ServiceKey)) {
        result = false;
      } else {
        ServiceKey key = (ServiceKey)other;
        if ((!com.google.android.gms.common.internal.zzw.equal(action, key.action))
            || (!com.google.android.gms.common.internal.zzw.equal(null, null))) {
          result = false;
        }
      }
    }

    return result;
  }

  @Override
  public final String toString() {
    String string;

    if (action == null) {
      string = component.flattenToString();
    } else {
      string = action;
    }
    return string;
  }
}
