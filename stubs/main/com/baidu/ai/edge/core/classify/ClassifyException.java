// Stand-in for the Baidu EasyEdge on-device OCR SDK's ClassifyException (not served): only the members this app calls.
package com.baidu.ai.edge.core.classify;

import com.baidu.ai.edge.core.base.BaseException;

public class ClassifyException extends BaseException {

    public ClassifyException(String message) {
        super(message);
    }
}
