/*
 * A plain BaseResultModel for classification results, with no polygon.
 */
package com.yl.camscanner.edge.view.model;

public class ClassifyResultModel extends BaseResultModel {
}
