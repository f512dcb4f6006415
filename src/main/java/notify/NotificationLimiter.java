/*
 * Suspend contract for clearing the oldest notifications above an int limit, plus a singleton
 * holding the fixed maximum, 49.
 */
package notify;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface NotificationLimiter {
    Object clearOldestOverLimit(int i, Continuation<? super Unit> continuation);

    public final class NotificationLimits {
        public static final NotificationLimits INSTANCE = new NotificationLimits();
        /**
         * Private and static, so INSTANCE serves only as the path to read it.
         */
        private static final int maxNumberOfNotifications = 49;

        private NotificationLimits() {
        }

        public final int getMaxNumberOfNotifications() {
            return maxNumberOfNotifications;
        }
    }
}
