/*
 * Implements the charting library's ValueFormatter; the constructor prepares a grouped
 * whole-number pattern, while getFormattedValue returns null for every value.
 */
package net.norretia.me.sfasonsrep;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

public class MyValueFormatter implements ValueFormatter {

    private DecimalFormat mFormat;

    public MyValueFormatter() {
        // Groups thousands and drops decimals, so 1234567.8 would format as 1,234,568 with comma
        // grouping.
        mFormat = new DecimalFormat("###,###,###,##0");
    }

	@Override
	public String getFormattedValue(float value, Entry entry,
			int dataSetIndex, ViewPortHandler viewPortHandler) {
		return null;
	}

}
