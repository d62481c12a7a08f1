/*
 * Two callback types with the same shape, each handed a list of BasePolygonResultModel results.
 */
package com.yl.camscanner.edge.activity;

import com.yl.camscanner.edge.view.model.BasePolygonResultModel;

import java.util.List;

public interface ResultListener {

    interface ListListener<T> {
        void onResult(List<BasePolygonResultModel> resultList);
    }

    interface OcrListener {
        void onResult(List<BasePolygonResultModel> resultList);
    }
}
