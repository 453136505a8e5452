// Stand-in for the host launcher's home screen.
package com.android.launcher3;

public class Launcher extends android.app.Activity {
}
