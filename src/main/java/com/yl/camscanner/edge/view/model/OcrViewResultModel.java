/*
 * A polygon result for recognized text; its four-argument constructor passes everything straight
 * to BasePolygonResultModel.
 */
package com.yl.camscanner.edge.view.model;

import android.graphics.Point;

import java.util.List;

public class OcrViewResultModel extends BasePolygonResultModel {

    public OcrViewResultModel() {
    }

    public OcrViewResultModel(int index, String name, float confidence, List<Point> bounds) {
        super(index, name, confidence, bounds);
    }
}
