/*
 * Empty marker interface; implementing it makes a type Serializable.
 */
package tdh.ifm.android.imatch.app.ui.widget;

import java.io.Serializable;

public interface SerializableMarker extends Serializable {
}
