/*
 * Base of every result model: an index, a name and a confidence score. The no-argument constructor
 * leaves them at 0, null and 0.
 */
package com.yl.camscanner.edge.view.model;

public class BaseResultModel {
    private int index;
    private String name;
    /**
     * Stored as given; no range is checked.
     */
    private float confidence;

    public BaseResultModel() {
    }

    public BaseResultModel(int index, String name, float confidence) {
        this.index = index;
        this.name = name;
        this.confidence = confidence;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getConfidence() {
        return confidence;
    }

    public void setConfidence(float confidence) {
        this.confidence = confidence;
    }
}
