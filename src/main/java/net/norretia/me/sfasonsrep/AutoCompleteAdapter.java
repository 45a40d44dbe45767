/*
 * Feeds a drop-down with the names that contain the typed text, compared in lower case under the
 * default locale. The constructor copies the list once. The filter searches that copy on the
 * Filter worker thread, and publishResults swaps in the matches on the main thread. After that
 * swap, getCount and getItem read only the matches, so until the first filter pass finishes the
 * adapter reports zero rows.
 */
package net.norretia.me.sfasonsrep;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Suggestion adapter of the product search boxes: shows the names that contain the typed text,
 * ignoring case.
 */
public class AutoCompleteAdapter extends ArrayAdapter<String> {

    private final List<String> items;
    private List<String> suggestions = new ArrayList<String>();

    public AutoCompleteAdapter(Context context, int resource, int textViewResourceId, ArrayList<String> items) {
        super(context, resource, textViewResourceId, items);
        // Copied, so later changes to the caller's list or to the base adapter's storage do not
        // alter the search set.
        this.items = new ArrayList<String>(items);
    }

    @Override
    public int getCount() {
        return suggestions.size();
    }

    @Override
    public String getItem(int position) {
        return suggestions.get(position);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                List<String> found = new ArrayList<String>();
                // A null constraint yields no suggestions. An empty string is contained in every
                // name, so it matches them all.
                if (constraint != null) {
                    String typed = constraint.toString().toLowerCase(Locale.getDefault());
                    for (String name : items) {
                        // Example: the typed text CET becomes cet, which both paracetamol and
                        // cetirizine contain, so both are kept in their original order.
                        if (name.toLowerCase(Locale.getDefault()).contains(typed)) {
                            found.add(name);
                        }
                    }
                }
                FilterResults results = new FilterResults();
                results.values = found;
                results.count = found.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the main thread. Replacing the reference here, followed by the notify,
                // is what changes getCount and getItem.
                suggestions = (List<String>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
