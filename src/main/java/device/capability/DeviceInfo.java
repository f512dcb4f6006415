/*
 * Reports device capabilities: device type checks, push library presence, GMS state, and support
 * library status.
 */
package device.capability;

public interface DeviceInfo {
   SupportLibraryStatus getAndroidSupportLibraryStatus();

   DeviceType getDeviceType();

   boolean getHasAllHMSLibrariesForPushKit();

   boolean getHasFCMLibrary();

   boolean isAndroidDeviceType();

   boolean isFireOSDeviceType();

   boolean isGMSInstalledAndEnabled();

   boolean isHuaweiDeviceType();

   /**
    * Each type carries a fixed int code from getValue, so Huawei gives 13, not its ordinal
    * position 2.
    */
   public static enum DeviceType {
      Fire(2),
      Android(1),
      Huawei(13);

      private final int value;

      private DeviceType(int value) {
         this.value = value;
      }

      public final int getValue() {
         return this.value;
      }
   }

   public static enum SupportLibraryStatus {
      MISSING,
      OUTDATED,
      OK;
   }
}
