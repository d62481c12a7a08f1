/*
 * A result with a polygon outline added to the base index, name and confidence, plus a color id
 * and a text-overlay flag.
 */
package com.yl.camscanner.edge.view.model;

import android.graphics.Point;

import java.util.List;

public class BasePolygonResultModel extends BaseResultModel {
    private int colorId;
    /**
     * Vertices as android.graphics.Point. The field is null after the no-argument constructor
     * until setBounds is called.
     */
    private List<Point> bounds;
    private boolean textOverlay;

    public BasePolygonResultModel() {
    }

    public BasePolygonResultModel(int index, String name, float confidence, List<Point> bounds) {
        super(index, name, confidence);
        this.bounds = bounds;
    }

    public void setColorId(int colorId) {
        this.colorId = colorId;
    }

    public List<Point> getBounds() {
        return bounds;
    }

    public void setBounds(List<Point> bounds) {
        this.bounds = bounds;
    }

    public void setTextOverlay(boolean textOverlay) {
        this.textOverlay = textOverlay;
    }
}
