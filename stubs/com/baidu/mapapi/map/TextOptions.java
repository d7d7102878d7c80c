/*
 * Stand-in for the Baidu map SDK's TextOptions: a text label at a point.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * Keeps a label's text, size, position and alignment; adding one without text or position throws.
 */
public final class TextOptions extends OverlayOptions {

    private String text;
    private int fontSize = 12;
    private LatLng position;
    private int alignX;
    private int alignY;

    public TextOptions() {
    }

    public TextOptions text(String text) {
        this.text = text;
        return this;
    }

    public TextOptions fontSize(int fontSize) {
        this.fontSize = fontSize;
        return this;
    }

    public TextOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public TextOptions align(int alignX, int alignY) {
        this.alignX = alignX;
        this.alignY = alignY;
        return this;
    }

    @Override
    Overlay createOverlay() {
        if (text == null || position == null) {
            throw new IllegalStateException("a text label needs a text and a position");
        }
        return new Overlay();
    }
}
