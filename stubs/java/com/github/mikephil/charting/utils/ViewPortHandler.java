// Stand-in for MPAndroidChart's ViewPortHandler (not served here): only passed to ValueFormatter, never read.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
