// Stand-in for MPAndroidChart's Highlight (not served here): handed to onValueSelected, which does not read it.
package com.github.mikephil.charting.highlight;

public class Highlight {
}
