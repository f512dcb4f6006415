/*
 * Reports whether the device's active network is metered, querying ConnectivityManager on every
 * call so the answer follows network changes.
 */
package app.network;

import android.content.Context;
import android.net.ConnectivityManager;

public final class MeteredNetworkChecker {
   public final Context context;

   public MeteredNetworkChecker(Context context) {
      this.context = context;
   }

   public final boolean isMetered() {
      Object obj = this.context.getSystemService(ConnectivityManager.class);
      return ((ConnectivityManager)obj).isActiveNetworkMetered();
   }
}
