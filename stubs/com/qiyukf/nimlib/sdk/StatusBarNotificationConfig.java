// Stand-in for Qiyu (NetEase) customer service's StatusBarNotificationConfig (vendor SDK, not on Maven Central):
// notification settings; the defaults are all the app uses.
package com.qiyukf.nimlib.sdk;

public class StatusBarNotificationConfig {
}
