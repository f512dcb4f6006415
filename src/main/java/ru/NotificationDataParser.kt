package ru

/**
 * Handed to the OneSignal click listener with the notification repository; the listener reads the
 * notification's additional data itself, so this holds no members.
 */
class NotificationDataParser
