// Stand-in for Qt for Android's activity, which would load the Qt runtime and the app's Qt code: a plain Activity.
package org.qtproject.qt5.android.bindings;

import android.app.Activity;

public class QtActivity extends Activity {
}
