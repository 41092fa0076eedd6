// Stand-in for Answers (analytics kit of the crash-reporting service, not served): sends nothing.
package com.crashlytics.android.answers;

import io.fabric.sdk.android.Kit;

/**
 * Has no methods, unlike Answers, which logs events.
 */
public class Answers extends Kit {
}
