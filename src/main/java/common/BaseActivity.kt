package common

/** The screens' base activity: the one that shows a native banner ad. */
typealias BaseActivity = app.ads.BaseNativeAdActivity
