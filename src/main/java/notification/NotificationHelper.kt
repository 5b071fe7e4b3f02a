package notification

/** The tester service's name for the one notification helper. */
typealias NotificationHelper = NotificationUtil
