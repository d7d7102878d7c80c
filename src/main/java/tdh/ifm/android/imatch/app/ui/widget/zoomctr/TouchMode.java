package tdh.ifm.android.imatch.app.ui.widget.zoomctr;

/**
 * Used to keep track if we are zooming or panning.
 *
 */
public enum TouchMode { PAN, ZOOM }
