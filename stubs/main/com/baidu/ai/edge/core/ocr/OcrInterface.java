// Stand-in for the Baidu EasyEdge on-device OCR SDK's OcrInterface (not served): only the members this app calls.
package com.baidu.ai.edge.core.ocr;

import android.graphics.Bitmap;

import com.baidu.ai.edge.core.base.BaseException;

import java.util.List;

public interface OcrInterface {

    List<OcrResultModel> ocr(Bitmap bitmap, float confidence) throws BaseException;

    void destroy() throws BaseException;
}
