// Stand-in for the Baidu EasyEdge on-device OCR SDK's OcrResultModel (not served): only the members this app calls.
package com.baidu.ai.edge.core.ocr;

import android.graphics.Point;

import java.util.List;

public class OcrResultModel {

    private final int labelIndex;
    private final String label;
    private final float confidence;
    private final List<Point> points;

    public OcrResultModel(int labelIndex, String label, float confidence, List<Point> points) {
        this.labelIndex = labelIndex;
        this.label = label;
        this.confidence = confidence;
        this.points = points;
    }

    public int getLabelIndex() {
        return labelIndex;
    }

    public String getLabel() {
        return label;
    }

    public float getConfidence() {
        return confidence;
    }

    public List<Point> getPoints() {
        return points;
    }
}
