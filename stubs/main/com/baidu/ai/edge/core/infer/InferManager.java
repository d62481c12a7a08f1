// Stand-in for the Baidu EasyEdge on-device OCR SDK's InferManager (not served): the licence activation
// always refuses, so construction always fails and the engine is never usable.
package com.baidu.ai.edge.core.infer;

import android.content.Context;
import android.graphics.Bitmap;

import com.baidu.ai.edge.core.base.BaseException;
import com.baidu.ai.edge.core.ocr.OcrInterface;
import com.baidu.ai.edge.core.ocr.OcrResultModel;

import java.util.List;

public class InferManager implements OcrInterface {

    public InferManager(Context context, InferConfig config, String serialNum) throws BaseException {
        throw new BaseException("licence activation refused for serial " + serialNum);
    }

    @Override
    public List<OcrResultModel> ocr(Bitmap bitmap, float confidence) throws BaseException {
        throw new BaseException("engine not activated");
    }

    @Override
    public void destroy() throws BaseException {
        throw new BaseException("engine not activated");
    }
}
