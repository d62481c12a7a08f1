/*
 * A polygon result for detection, adding nothing to BasePolygonResultModel.
 */
package com.yl.camscanner.edge.view.model;

public class DetectResultModel extends BasePolygonResultModel {
}
