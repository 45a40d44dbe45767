package net.norretia.me.sfasonsrep;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

import java.util.HashMap;

public class CustomAutoCompleteTextVieww extends AutoCompleteTextView {

    public CustomAutoCompleteTextVieww(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns the "txt" value of the selected row as the text to show.
     */
    @Override
    protected CharSequence convertSelectionToString(Object selectedItem) {
        // Each suggestion item must be a HashMap<String, String>. Any other type throws
        // ClassCastException, and a row without "txt" gives null.
        return ( (HashMap<String, String>) selectedItem).get("txt");
    }
}
