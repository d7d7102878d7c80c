/*
 * Holds a single TextView reference in a package-private field and has no behavior.
 */
package tdh.ifm.android.imatch.app.ui.widget;

import android.widget.TextView;

class TextViewHolder {
    TextView textView;
}
