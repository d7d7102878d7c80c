/*
 * Stand-in for android-wheel's text adapter base (AbstractWheelTextAdapter), under the obfuscated
 * name the app's code uses (b_2, methods a/b/c): gives a WheelView its item count and item views.
 * An item view is inflated from the item resource (a plain TextView when there is none); the
 * text view inside it, named by the item text resource (or the item view itself when that is a
 * TextView), shows the item's text.
 *   a()                  number of items
 *   c(index)             text of an item
 *   a(index, view, parent) view of an item
 *   a(resource)          layout of an item view
 *   b(resource)          id of the text view inside it
 */
package kankan.wheel.widget.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class b_2 {

    protected final Context context;
    private int itemResource;
    private int itemTextResource;

    protected b_2(Context context) {
        this(context, 0, 0);
    }

    protected b_2(Context context, int itemResource, int itemTextResource) {
        this.context = context;
        this.itemResource = itemResource;
        this.itemTextResource = itemTextResource;
    }

    public abstract int a();

    protected abstract CharSequence c(int index);

    public void a(int itemResource) {
        this.itemResource = itemResource;
    }

    public void b(int itemTextResource) {
        this.itemTextResource = itemTextResource;
    }

    /** The view of item index, reusing convertView when given; null outside the items. */
    public View a(int index, View convertView, ViewGroup parent) {
        if (index < 0 || index >= a()) {
            return null;
        }
        View view = convertView;
        if (view == null) {
            // The new TextView gets no styling here, unlike android-wheel, which sets the text
            // colour, size and centred gravity for its default text view.
            view = itemResource != 0
                    ? LayoutInflater.from(context).inflate(itemResource, parent, false)
                    : new TextView(context);
        }
        TextView textView = null;
        if (itemTextResource != 0) {
            textView = (TextView) view.findViewById(itemTextResource);
        } else if (view instanceof TextView) {
            textView = (TextView) view;
        }
        if (textView != null) {
            CharSequence text = c(index);
            textView.setText(text != null ? text : "");
        }
        return view;
    }
}
