// Stand-in for the Baidu EasyEdge on-device OCR SDK's InferConfig (not served): only the members this app calls.
package com.baidu.ai.edge.core.infer;

import android.content.res.AssetManager;

import com.baidu.ai.edge.core.base.BaseException;

public class InferConfig {

    private final AssetManager assets;
    private final String assetDir;
    private final float recommendedConfidence = 0.1f;
    private int thread;

    public InferConfig(AssetManager assets, String assetDir) throws BaseException {
        this.assets = assets;
        this.assetDir = assetDir;
    }

    public void setThread(int n) {
        this.thread = n;
    }

    public float getRecommendedConfidence() {
        return recommendedConfidence;
    }
}
